// Stand-in for Oracle Index's client: the item links and wikis it loaded, and opening an entry.
package rearth.oracle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public final class OracleClient {
    public static final Map<ResourceLocation, ItemArticleRef> ITEM_LINKS = new HashMap<>();
    public static final Map<String, Object> LOADED_WIKIS = new HashMap<>();
    public static final Set<ResourceLocation> CONTENT_ENTRIES = new HashSet<>();

    private OracleClient() {
    }

    public static boolean hasContentEntry(ResourceLocation item) {
        return CONTENT_ENTRIES.contains(item);
    }

    public static void openScreen(String wikiId, String entry, Screen parent) {
    }

    public static void openEntry(ResourceLocation item, Screen parent) {
    }

    public record ItemArticleRef(String wikiId, String linkTarget, Supplier<String> entryName) {
    }
}
