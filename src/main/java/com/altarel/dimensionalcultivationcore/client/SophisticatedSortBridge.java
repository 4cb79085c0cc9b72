/*
 * Handles a sort request raised from a slot on a Sophisticated Core storage screen. The menu is
 * sorted only when the slot belongs to its storage inventory. The Mixin callback receives true on
 * every storage screen, so the intercepted method returns early there even when nothing is sorted.
 */
package com.altarel.dimensionalcultivationcore.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageInventorySlot;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Sorts a Sophisticated Core storage menu from one of its inventory slots. */
public final class SophisticatedSortBridge {
    private SophisticatedSortBridge() {
    }

    public static void trySort(
            AbstractContainerScreen<?> screen, Slot slot, CallbackInfoReturnable<Boolean> callback) {
        if (!(screen instanceof StorageScreenBase)
                || !(screen.getMenu() instanceof StorageContainerMenuBase<?> menu)) {
            return;
        }
        // The identity check rejects a slot whose index is in range but which is not the menu's
        // own slot object at that index.
        if (slot instanceof StorageInventorySlot && slot.isActive()
                && slot.index >= 0 && slot.index < menu.getInventorySlotsSize()
                && menu.getSlot(slot.index) == slot) {
            menu.sort();
        }
        callback.setReturnValue(true);
    }
}
