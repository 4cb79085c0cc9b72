// Stand-in for the Aether's AbstractAetherFurnaceMenu: 3 machine slots, then the player's 36.
package com.aetherteam.aether.inventory.menu;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractAetherFurnaceMenu extends AbstractContainerMenu {
    protected AbstractAetherFurnaceMenu(int containerId, Inventory playerInventory) {
        super(null, containerId);
        addSlots(new SimpleContainer(3), playerInventory);
    }

    /** A player stack goes to the first machine slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveInto(index, 0, 3);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
