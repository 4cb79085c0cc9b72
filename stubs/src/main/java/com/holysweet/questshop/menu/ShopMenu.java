// Stand-in for Quest Shop's ShopMenu: the open shop.
package com.holysweet.questshop.menu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ShopMenu extends AbstractContainerMenu {
    public ShopMenu(int containerId) {
        // The menu type passed here is null, so getType() throws, unlike Quest Shop's menu, which
        // is built with its registered type.
        super(null, containerId);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
