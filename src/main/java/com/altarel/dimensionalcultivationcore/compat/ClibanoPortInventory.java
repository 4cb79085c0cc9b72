/*
 * Presents a seven-slot clibano inventory as a two-slot IItemHandler. A Mode fetched from a
 * supplier on every call chooses the slot mapping and the permitted direction. INPUT and SUPPLY
 * ports only insert, while OUTPUT ports only extract. A null mode, an unmapped slot or an
 * inventory of any other size makes the port report empty stacks and zero limits and refuse every
 * transfer.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

final class ClibanoPortInventory implements IItemHandler {
    private final Supplier<IItemHandler> inventory;
    private final Supplier<Mode> mode;

    // Each mode maps the two exposed slots onto slots of the clibano inventory
    enum Mode {
        INPUT(3, 4),
        SUPPLY(2, 1),
        OUTPUT(5, 6);

        final int first;
        final int second;

        Mode(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    ClibanoPortInventory(Supplier<IItemHandler> inventory, Mode mode) {
        // The fixed-mode constructor wraps the constant in a supplier.
        this(inventory, () -> mode);
    }

    ClibanoPortInventory(Supplier<IItemHandler> inventory, Supplier<Mode> mode) {
        this.inventory = inventory;
        this.mode = mode;
    }

    // Only accepts the expected seven-slot clibano inventory
    private IItemHandler current() {
        var handler = inventory.get();
        return handler != null && handler.getSlots() == 7 ? handler : null;
    }

    private int map(Mode role, int slot) {
        // For example, SUPPLY maps slot 0 to 2 and slot 1 to 1. Slot 2, or a null role, gives -1.
        return role == null ? -1 : slot == 0 ? role.first : slot == 1 ? role.second : -1;
    }

    @Override
    public int getSlots() {
        return 2;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int mapped = map(mode.get(), slot);
        var handler = mapped < 0 ? null : current();
        // A copy is returned, so callers that modify the result leave the clibano's stack
        // unchanged.
        return handler == null ? ItemStack.EMPTY : handler.getStackInSlot(mapped).copy();
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        var role = mode.get();
        int mapped = map(role, slot);
        // An output port rejects inserts by returning the whole stack as the remainder.
        if (role == Mode.OUTPUT || mapped < 0 || stack.isEmpty()) {
            return stack;
        }
        var handler = current();
        // Validity is checked before delegating, so the underlying insert only ever sees stacks it
        // accepts.
        return handler == null || !handler.isItemValid(mapped, stack)
                ? stack
                : handler.insertItem(mapped, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        var role = mode.get();
        int mapped = map(role, slot);
        // Input and supply ports never give items out.
        if (role != Mode.OUTPUT || mapped < 0 || amount <= 0) {
            return ItemStack.EMPTY;
        }
        var handler = current();
        return handler == null ? ItemStack.EMPTY : handler.extractItem(mapped, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        int mapped = map(mode.get(), slot);
        var handler = mapped < 0 ? null : current();
        // Unmapped slots and a missing inventory report a limit of 0.
        return handler == null ? 0 : handler.getSlotLimit(mapped);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        var role = mode.get();
        int mapped = map(role, slot);
        if (role == Mode.OUTPUT || mapped < 0 || stack.isEmpty()) {
            return false;
        }
        var handler = current();
        return handler != null && handler.isItemValid(mapped, stack);
    }
}
