// Stand-in for Effortless Building's ItemUsageTracker: the items a build preview can use, from the player's
// inventory and from the storage network.
package neoforge.nl.requios.effortlessbuilding.utilities;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

public class ItemUsageTracker {
    public Map<Item, Integer> inInventory = new HashMap<>();
    public Map<Item, Integer> inNetwork = new HashMap<>();

    /** How many of the item the preview can place. */
    public int computeItem(Item item) {
        Integer buffered = inInventory.get(item);
        return (buffered == null ? 0 : buffered) + inNetwork.getOrDefault(item, 0);
    }
}
