// Stand-in for Pipez's bundled corelib ItemUtils: only what this mod calls.
package de.maxhenkel.pipez.corelib.item;

import net.minecraft.world.item.ItemStack;

public final class ItemUtils {
    private ItemUtils() {
    }

    public static boolean isStackable(ItemStack stack, ItemStack other) {
        return ItemStack.isSameItemSameComponents(stack, other);
    }
}
