// Stand-in for Effortless Building's InventoryHelper: counts an item over the player's inventory and the
// storage network stacks it can reach.
package neoforge.nl.requios.effortlessbuilding.utilities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class InventoryHelper {
    private InventoryHelper() {
    }

    public static int findTotalItemsWithNetwork(Iterable<ItemStack> stacks, Item item) {
        int total = 0;
        for (ItemStack stack : stacks) {
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }
}
