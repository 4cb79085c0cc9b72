// Stand-in for Eternal Starlight's AlloyFurnaceMenu: 14 machine slots, then the player's 36.
package cn.leolezury.eternalstarlight.common.item.menu;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class AlloyFurnaceMenu extends AbstractContainerMenu {
    public AlloyFurnaceMenu(int containerId, Inventory playerInventory) {
        super(null, containerId);
        addSlots(new SimpleContainer(14), playerInventory);
    }

    /** A player stack goes to the first machine slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMoveInto(index, 0, 14);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
