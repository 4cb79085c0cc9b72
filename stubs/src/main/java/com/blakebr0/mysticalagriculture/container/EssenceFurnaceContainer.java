// Stand-in for Mystical Agriculture's EssenceFurnaceContainer: 4 machine slots, then the player's 36.
package com.blakebr0.mysticalagriculture.container;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class EssenceFurnaceContainer extends AbstractContainerMenu {
    public EssenceFurnaceContainer(int containerId, Inventory playerInventory) {
        super(null, containerId);
        addSlots(new SimpleContainer(4), playerInventory);
    }

    /** A player stack goes to the first machine slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveInto(index, 0, 4);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
