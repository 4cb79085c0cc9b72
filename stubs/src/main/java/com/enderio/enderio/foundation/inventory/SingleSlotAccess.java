// Stand-in for Ender IO's SingleSlotAccess: one slot of a machine's inventory.
package com.enderio.enderio.foundation.inventory;

import com.enderio.enderio.content.machines.slicer.SlicerBlockEntity;
import net.minecraft.world.item.ItemStack;

public record SingleSlotAccess(int index) {
    public ItemStack getItemStack(SlicerBlockEntity machine) {
        return machine.getInventory().getStackInSlot(index);
    }
}
