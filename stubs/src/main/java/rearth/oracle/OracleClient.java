// Stand-in for Oracle Index's client: the item links and wikis it loaded; opening records the wiki and entry.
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
    public static String opened;

    private OracleClient() {
    }

    public static boolean hasContentEntry(ResourceLocation item) {
        return CONTENT_ENTRIES.contains(item);
    }

    public static void openScreen(String wikiId, String entry, Screen parent) {
        opened = wikiId + "/" + entry;
    }

    public static void openEntry(ResourceLocation item, Screen parent) {
        opened = item.toString();
    }

    public record ItemArticleRef(String wikiId, String linkTarget, Supplier<String> entryName) {
    }
}
