// Stand-in for Minecraft's AbstractFurnaceMenu: input, fuel and result slots, then the player's 36.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    protected AbstractFurnaceMenu(MenuType<?> menuType, int containerId, Inventory playerInventory) {
        super(menuType, containerId);
        addSlots(new SimpleContainer(3), playerInventory);
    }

    /** A player stack goes to the first furnace slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveInto(index, 0, 2);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
