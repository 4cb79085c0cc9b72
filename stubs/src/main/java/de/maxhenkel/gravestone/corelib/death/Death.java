// Stand-in for Gravestone's Death: what a player carried when they died (main, armour, off-hand slots and other drops).
package de.maxhenkel.gravestone.corelib.death;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * Only the item lists are kept here; Gravestone's Death also records who died, where and when.
 */
public class Death {
    private final NonNullList<ItemStack> mainInventory = NonNullList.withSize(36, ItemStack.EMPTY);
    private final NonNullList<ItemStack> armorInventory = NonNullList.withSize(4, ItemStack.EMPTY);
    private final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.EMPTY);
    private final NonNullList<ItemStack> additionalItems = NonNullList.create();

    public NonNullList<ItemStack> getMainInventory() {
        return mainInventory;
    }

    public NonNullList<ItemStack> getArmorInventory() {
        return armorInventory;
    }

    public NonNullList<ItemStack> getOffHandInventory() {
        return offHandInventory;
    }

    public NonNullList<ItemStack> getAdditionalItems() {
        return additionalItems;
    }
}
