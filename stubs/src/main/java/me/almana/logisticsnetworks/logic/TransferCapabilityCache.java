// Stand-in for Logistics Networks' TransferCapabilityCache: only its combined item handler.
package me.almana.logisticsnetworks.logic;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public final class TransferCapabilityCache {
    private TransferCapabilityCache() {
    }

    /** The item handlers of a block's sides, seen as one: their slots one after another. */
    public static final class CombinedItemHandler implements IItemHandler {
        private final IItemHandler[] handlers;

        public CombinedItemHandler(IItemHandler... handlers) {
            this.handlers = handlers;
        }

        private int side(int slot) {
            int side = 0;
            while (slot >= handlers[side].getSlots()) {
                slot -= handlers[side++].getSlots();
            }
            return side;
        }

        private int offset(int side) {
            int offset = 0;
            for (int i = 0; i < side; i++) {
                offset += handlers[i].getSlots();
            }
            return offset;
        }

        @Override
        public int getSlots() {
            return offset(handlers.length);
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            int side = side(slot);
            return handlers[side].getStackInSlot(slot - offset(side));
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            int side = side(slot);
            return handlers[side].insertItem(slot - offset(side), stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            int side = side(slot);
            return handlers[side].extractItem(slot - offset(side), amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            int side = side(slot);
            return handlers[side].getSlotLimit(slot - offset(side));
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            int side = side(slot);
            return handlers[side].isItemValid(slot - offset(side), stack);
        }
    }
}
