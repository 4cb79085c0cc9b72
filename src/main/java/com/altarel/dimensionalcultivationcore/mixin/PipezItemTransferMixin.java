/*
 * Overwrites three methods of Pipez's item pipe type: the per-connection filter check and the two
 * ways a pipe spreads items over its connections, in order or round-robin. Both distribution
 * methods spend a budget from getRate and run each candidate stack through canInsert and the
 * pipe's whitelist or blacklist mode. They then insert for real into the destination and
 * afterwards extract exactly the inserted count from the source slot. For one inventory type, slot
 * contents are read directly and simulated only after the filter passes; for every other source,
 * each slot is simulated first.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.UpgradeTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import de.maxhenkel.pipez.blocks.tileentity.types.PipeType;
import de.maxhenkel.pipez.corelib.item.ItemUtils;
import de.maxhenkel.pipez.datacomponents.ItemData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = ItemPipeType.class, remap = false)
public abstract class PipezItemTransferMixin extends PipeType<Item, ItemData> {
    @Shadow private boolean matches(HolderLookup.Provider provider, Filter<?, Item> filter, ItemStack stack) { throw new AssertionError(); }
    @Shadow private boolean isFull(IItemHandler itemHandler) { throw new AssertionError(); }
    @Shadow private boolean hasNotInserted(boolean[] inserted) { throw new AssertionError(); }

    /**
     * Compares exact classes, so subclasses of InvWrapper and wrappers around other inventories
     * take the simulated path.
     */
    @Unique
    private static boolean dc$mayPreview(IItemHandler source) {
        // Only a plain wrapper around Cyclops Core's large inventory is read directly
        // instead of through a simulated extraction.
        return source.getClass() == InvWrapper.class
                && ((InvWrapper) source).getInv().getClass().getName().equals(
                        "org.cyclops.cyclopscore.inventory.LargeInventoryCommon");
    }

    @Overwrite
    private boolean canInsert(HolderLookup.Provider provider, PipeTileEntity.Connection connection,
            ItemStack stack, List<Filter<?, ?>> list) {
        // Inverted filters are checked first and veto regardless of their position in the list: a
        // stack matched by any inverted filter that applies to this connection is refused.
        for (int i = 0; i < list.size(); ++i) {
            var filter = (Filter<?, Item>) list.get(i);
            if (filter.isInvert() && this.matchesConnection(connection, filter) && this.matches(provider, filter, stack)) {
                return false;
            }
        }

        // Any non-inverted filter that applies to the connection switches to allow-list behaviour.
        // With filters "allow iron" and "deny gold": gold is refused by the first loop and iron is
        // accepted here. Copper is refused because a positive filter applied but none matched.
        // With only "deny gold", copper is accepted.
        boolean positiveFilter = false;
        for (int i = 0; i < list.size(); ++i) {
            var filter = (Filter<?, Item>) list.get(i);
            if (!filter.isInvert() && this.matchesConnection(connection, filter)) {
                positiveFilter = true;
                if (this.matches(provider, filter, stack)) {
                    return true;
                }
            }
        }
        return !positiveFilter;
    }

    @Overwrite
    protected void insertOrdered(PipeLogicTileEntity pipe, Direction direction,
            List<PipeTileEntity.Connection> connections, IItemHandler source) {
        // The item budget for this call, shared across all connections and not reset per
        // connection.
        int remaining = this.getRate(pipe, direction);
        boolean mayPreview = dc$mayPreview(source);
        // Stacks a destination took none of. The list is cleared for each connection, so this
        // memory is per destination.
        var attempted = new ArrayList<ItemStack>();

        for (var connection : connections) {
            attempted.clear();
            IItemHandler destination = connection.getItemHandler();
            // Missing or full destinations are skipped before any slot is read.
            if (destination == null || isFull(destination)) {
                continue;
            }

            for (int slot = 0; slot < source.getSlots(); ++slot) {
                // Checked per slot, so the loop stops as soon as the budget is spent, even in the
                // middle of a connection.
                if (remaining <= 0) return;
                // A preview stack may hold more than remaining. It is used only for the duplicate
                // and filter checks; the amount moved comes from the extraction further down.
                ItemStack stack = mayPreview
                        ? source.getStackInSlot(slot)
                        : source.extractItem(slot, remaining, true);
                if (stack.isEmpty()) {
                    continue;
                }

                // A slot whose stack is stackable with one this destination already refused is
                // skipped without asking the filters or the destination again.
                boolean duplicate = false;
                for (int i = 0; i < attempted.size(); ++i) {
                    if (ItemUtils.isStackable(attempted.get(i), stack)) {
                        duplicate = true;
                        break;
                    }
                }
                if (duplicate) {
                    continue;
                }

                boolean accepted = canInsert(
                        pipe.getLevel().registryAccess(), connection, stack,
                        pipe.getFilters(direction, this));
                // accepted == mode skips the slot in two cases: whitelist mode when the filters
                // refuse, or blacklist mode when they accept. For example, in blacklist mode a
                // matching stack gives true == true and is not moved.
                boolean mode = pipe.getFilterMode(direction, this)
                        .equals(UpgradeTileEntity.FilterMode.BLACKLIST);
                if (accepted == mode) {
                    continue;
                }

                // In preview mode this is the first simulated extraction, capped at remaining.
                // Otherwise the stack simulated above is reused.
                ItemStack extracted = mayPreview ? source.extractItem(slot, remaining, true) : stack;
                if (extracted.isEmpty()) {
                    continue;
                }

                // Doing the real insert before the real extract of the same count keeps the source
                // from losing more than the destination took. A transfer of 0 records the stack as
                // refused and leaves remaining unchanged.
                ItemStack leftover = ItemHandlerHelper.insertItem(destination, extracted, false);
                int transferred = extracted.getCount() - leftover.getCount();
                if (transferred <= 0) {
                    attempted.add(extracted);
                }
                remaining -= transferred;
                source.extractItem(slot, transferred, false);
            }
        }
    }

    @Overwrite
    protected void insertEqually(PipeLogicTileEntity pipe, Direction direction,
            List<PipeTileEntity.Connection> connections, IItemHandler source) {
        // An empty list returns early, which also keeps the modulo below from dividing by zero.
        if (connections.isEmpty()) return;

        int remaining = this.getRate(pipe, direction);
        boolean mayPreview = dc$mayPreview(source);
        // full[i] marks a connection that took nothing during this call; such a connection is not
        // retried before the call ends.
        var full = new boolean[connections.size()];
        // The stored round-robin index is wrapped by the current connection count, so a stale
        // value still lands in range. For example, a stored 5 with 3 connections starts at 2.
        int connectionIndex = pipe.getRoundRobinIndex(direction, this) % connections.size();

        // Each turn moves at most one item to one connection and then advances. The loop ends when
        // remaining reaches 0 or hasNotInserted returns false for full.
        while (remaining > 0 && hasNotInserted(full)) {
            var connection = connections.get(connectionIndex);
            IItemHandler destination = connection.getItemHandler();
            boolean transferred = false;

            if (destination != null && !full[connectionIndex] && !isFull(destination)) {
                // Each turn scans from slot 0 and takes the first slot whose single item passes
                // the filters and mode and is accepted by the destination.
                for (int slot = 0; slot < source.getSlots(); ++slot) {
                    ItemStack stack = mayPreview
                            ? source.getStackInSlot(slot)
                            : source.extractItem(slot, 1, true);
                    if (stack.isEmpty()) {
                        continue;
                    }

                    boolean accepted = canInsert(
                            pipe.getLevel().registryAccess(), connection, stack,
                            pipe.getFilters(direction, this));
                    boolean mode = pipe.getFilterMode(direction, this)
                            .equals(UpgradeTileEntity.FilterMode.BLACKLIST);
                    if (accepted == mode) {
                        continue;
                    }

                    ItemStack extracted = mayPreview ? source.extractItem(slot, 1, true) : stack;
                    if (extracted.isEmpty()) {
                        continue;
                    }

                    ItemStack leftover = ItemHandlerHelper.insertItem(destination, extracted, false);
                    int inserted = extracted.getCount() - leftover.getCount();
                    if (inserted > 0) {
                        remaining -= inserted;
                        source.extractItem(slot, inserted, false);
                        transferred = true;
                        break;
                    }
                }
            }

            // A turn that moved nothing marks this connection full.
            if (!transferred) {
                full[connectionIndex] = true;
            }
            connectionIndex = (connectionIndex + 1) % connections.size();
        }
        // Saves the connection after the last turn, so the next call resumes there. For example,
        // with 3 connections, a start at 1 and a budget of 2, items go to 1 and 2, and index 0 is
        // saved.
        pipe.setRoundRobinIndex(direction, this, connectionIndex);
    }
}
