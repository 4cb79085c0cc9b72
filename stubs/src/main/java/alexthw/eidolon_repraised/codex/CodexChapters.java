// Stand-in for Eidolon's CodexChapters: only the map from an item to the codex entry about it.
package alexthw.eidolon_repraised.codex;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

public final class CodexChapters {
    public static final Map<Item, CodexEntry> itemToEntryMap = new HashMap<>();

    private CodexChapters() {
    }
}
