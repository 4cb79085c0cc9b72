// Stand-in for Forbidden Arcanus' ClibanoMenu: 7 machine slots, then the player's 36.
package com.stal111.forbidden_arcanus.common.inventory.clibano;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ClibanoMenu extends AbstractContainerMenu {
    public ClibanoMenu(int containerId, Inventory playerInventory) {
        super(null, containerId);
        addSlots(new SimpleContainer(7), playerInventory);
    }

    /** A player stack goes to the first machine slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveInto(index, 0, 7);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
