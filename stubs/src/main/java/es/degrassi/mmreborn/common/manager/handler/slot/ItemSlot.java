// Stand-in for Modular Machinery Reborn's ItemSlot: one slot of a hatch inventory.
package es.degrassi.mmreborn.common.manager.handler.slot;

import net.minecraft.world.item.ItemStack;

public class ItemSlot {
    private ItemStack stack = ItemStack.EMPTY;

    public ItemStack getItemStack() {
        return stack;
    }

    public void setItemStack(ItemStack stack) {
        this.stack = stack;
    }
}
