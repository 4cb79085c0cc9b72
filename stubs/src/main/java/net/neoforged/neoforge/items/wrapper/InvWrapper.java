// Stand-in for NeoForge's InvWrapper: an item handler over a vanilla Container.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    public Container getInv() {
        return inv;
    }

    @Override
    public int getSlots() {
        return inv.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = inv.getItem(slot);
        if (stack.isEmpty() || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) {
            return stack;
        }
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - existing.getCount());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            inv.setItem(slot, stack.copyWithCount(existing.getCount() + moved));
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = inv.getItem(slot);
        return simulate ? existing.copyWithCount(Math.min(amount, existing.getCount())) : inv.removeItem(slot, amount);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }
}
