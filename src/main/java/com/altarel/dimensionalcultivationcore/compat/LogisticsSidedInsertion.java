/*
 * Inserts a stack across several item handlers treated as one run of slots, numbered
 * consecutively. With sides of 2 and 3 slots, the second side's slot 0 is combined slot 2 and is
 * checked against allowedSlots[2]. Combined slots past the mask's length are skipped, insertion
 * stops once the stack is empty, and the leftover stack is returned; simulate is passed to every
 * insertItem call.
 */
package com.altarel.dimensionalcultivationcore.compat;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** Inserts into a combined handler's sides in order, honouring its allowed-slot mask (null: every slot). */
public final class LogisticsSidedInsertion {
    private LogisticsSidedInsertion() {
    }

    public static ItemStack insert(IItemHandler[] sides, ItemStack stack, boolean simulate, boolean[] allowedSlots) {
        int offset = 0;
        for (IItemHandler side : sides) {
            for (int slot = 0; slot < side.getSlots() && !stack.isEmpty(); slot++) {
                int combined = offset + slot;
                if (allowedSlots == null || combined < allowedSlots.length && allowedSlots[combined]) {
                    stack = side.insertItem(slot, stack, simulate);
                }
            }
            offset += side.getSlots();
        }
        return stack;
    }
}
