// Stand-in for Logistics Networks' TransferEngine: only the insertion this mod takes over.
package me.almana.logisticsnetworks.logic;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public final class TransferEngine {
    private TransferEngine() {
    }

    /** Into each allowed slot of the bulk handler, or else of the handler; gives back what did not fit. */
    public static ItemStack insertItemWithAllowedSlots(IItemHandler handler, IItemHandler bulkHandler, ItemStack stack,
            boolean simulate, boolean[] allowedSlots) {
        IItemHandler target = bulkHandler != null ? bulkHandler : handler;
        for (int slot = 0; slot < target.getSlots() && !stack.isEmpty(); slot++) {
            if (allowedSlots == null || slot < allowedSlots.length && allowedSlots[slot]) {
                stack = target.insertItem(slot, stack, simulate);
            }
        }
        return stack;
    }
}
