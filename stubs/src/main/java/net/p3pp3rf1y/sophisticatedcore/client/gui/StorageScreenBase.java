// Stand-in for Sophisticated Core's StorageScreenBase: the screen of a storage menu.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

public abstract class StorageScreenBase<S extends StorageContainerMenuBase<?>> extends AbstractContainerScreen<S> {
    protected StorageScreenBase(S menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }
}
