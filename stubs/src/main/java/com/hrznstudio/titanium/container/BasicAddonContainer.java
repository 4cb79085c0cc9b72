// Stand-in for Titanium's BasicAddonContainer: the menu of a Titanium tile, with the tile's slots.
package com.hrznstudio.titanium.container;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BasicAddonContainer extends AbstractContainerMenu implements IObjectContainer {
    private final Object provider;

    public BasicAddonContainer(Object provider, Container inventory, int containerId) {
        super(null, containerId);
        this.provider = provider;
        // Lays the given container's slots in one row and adds no player inventory slots, unlike
        // Titanium's container.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            addSlot(new Slot(inventory, i, 8 + i * 18, 20));
        }
    }

    @Override
    public Object getObject() {
        return provider;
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
