// Stand-in for NeoForge's InvWrapper: a container seen as an item handler.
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

    /** A full slot or another item refuses the stack; otherwise as much as fits goes in. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = inv.getItem(slot);
        if (stack.isEmpty() || !existing.isEmpty() && (existing.getCount() >= Math.min(existing.getMaxStackSize(), getSlotLimit(slot))
                || !ItemStack.isSameItemSameComponents(stack, existing))) {
            return stack;
        }
        int moved = Math.min(stack.getCount(), Math.min(stack.getMaxStackSize(), getSlotLimit(slot)) - existing.getCount());
        if (!simulate) {
            inv.setItem(slot, stack.copyWithCount(existing.getCount() + moved));
            inv.setChanged();
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = inv.getItem(slot);
        int taken = Math.min(amount, existing.getCount());
        // The container is not marked changed after taking items in this stub, unlike NeoForge,
        // which calls setChanged.
        if (!simulate && taken > 0) {
            inv.setItem(slot, existing.copyWithCount(existing.getCount() - taken));
        }
        return existing.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.getMaxStackSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Every stack passes in this stub, while NeoForge asks the container's canPlaceItem.
        return true;
    }
}
