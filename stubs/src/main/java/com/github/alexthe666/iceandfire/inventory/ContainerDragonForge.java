// Stand-in for Ice and Fire's ContainerDragonForge: the forge menu and the dragon type it shows.
package com.github.alexthe666.iceandfire.inventory;

import com.github.alexthe666.iceandfire.entity.tile.TileEntityDragonforge;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;

public class ContainerDragonForge extends AbstractContainerMenu {
    private final int dragonType;

    // On the server the forge is known; a client's menu is made without it.
    public ContainerDragonForge(int id, Container container, Inventory playerInventory, Object forge, ContainerData data) {
        super(null, id);
        this.dragonType = forge instanceof TileEntityDragonforge tile ? tile.fireType : 0;
    }

    public String getDragonTypeName() {
        return switch (dragonType) {
            case 1 -> "ice";
            case 2 -> "lightning";
            default -> "fire";
        };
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
