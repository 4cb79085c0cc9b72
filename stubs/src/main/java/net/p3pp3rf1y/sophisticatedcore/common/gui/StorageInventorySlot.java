// Stand-in for Sophisticated Core's StorageInventorySlot: a slot of a storage's own inventory.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class StorageInventorySlot extends Slot {
    public StorageInventorySlot(Container storage, int slot, int x, int y) {
        super(storage, slot, x, y);
    }
}
