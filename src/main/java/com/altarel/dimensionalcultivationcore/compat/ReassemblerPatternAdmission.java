/*
 * Decides whether a set of recipe inputs may be pushed into a reassembler machine. Both public
 * methods first normalize the KeyCounter array into one key-to-amount map, then compare it with a
 * snapshot from contents of the nine storage slots, two fluid inputs and key input. accepts
 * refuses when foreign contents would mix in or enough is already stored for the machine's
 * parallel count. containsPatternInput reports whether any stored key overlaps the inputs.
 */
package com.altarel.dimensionalcultivationcore.compat;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import appeng.api.stacks.KeyCounter;

import com.fish_dan_.data_energistics.blockentity.machine.DataRipperReassemblerBlockEntity;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public final class ReassemblerPatternAdmission {
    private ReassemblerPatternAdmission() {
    }

    public static boolean accepts(final DataRipperReassemblerBlockEntity machine, final KeyCounter[] inputs) {
        final Map<AEKey, Long> incoming = normalize(inputs);
        // A null map means normalize hit overflow or a zero-amount wrapped stack; an empty map
        // means no positive entries. Both refuse.
        if (incoming == null || incoming.isEmpty()) return false;
        final Map<AEKey, Long> stored = contents(machine);
        // The keys used to count stored jobs are items if any are present, else fluids if any are
        // present, else every key.
        final boolean itemSpecimen = incoming.keySet().stream().anyMatch(AEItemKey.class::isInstance);
        final boolean fluidSpecimen = incoming.keySet().stream().anyMatch(AEFluidKey.class::isInstance);

        for (final AEKey key : stored.keySet()) {
            if (incoming.containsKey(key)) continue;
            // Any stored item absent from the inputs blocks insertion. A foreign stored fluid
            // blocks only when the inputs have fluids and no items.
            if (key instanceof AEItemKey || !itemSpecimen && fluidSpecimen && key instanceof AEFluidKey) return false;
        }

        // queuedJobs is the number of whole jobs already stored, the minimum over the counted
        // keys. Example: inputs need 2 A and 3 B, storage holds 5 A and 7 B, so min(2, 2) = 2;
        // with parallel 4, 2 < 4 accepts.
        long queuedJobs = Long.MAX_VALUE;
        for (final var entry : incoming.entrySet()) {
            final AEKey key = entry.getKey();
            final boolean specimen = itemSpecimen ? key instanceof AEItemKey
                    : fluidSpecimen ? key instanceof AEFluidKey : true;
            if (!specimen) continue;
            queuedJobs = Math.min(queuedJobs, stored.getOrDefault(key, 0L) / entry.getValue());
        }
        // Math.max keeps at least one job allowed when the parallel value is zero or negative.
        return queuedJobs < Math.max(1, machine.getParallel());
    }

    public static boolean containsPatternInput(final DataRipperReassemblerBlockEntity machine, final KeyCounter[] inputs) {
        final Map<AEKey, Long> incoming = normalize(inputs);
        // An unreadable input set is reported as overlapping.
        if (incoming == null) return true;
        return contents(machine).keySet().stream().anyMatch(incoming::containsKey);
    }

    /**
     * Merges all counters into one map. An item key wrapping a generic stack of a non-item is
     * replaced by the wrapped key, with the amounts multiplied. multiplyExact and addExact throw
     * on overflow, which becomes null.
     */
    private static Map<AEKey, Long> normalize(final KeyCounter[] inputs) {
        final Map<AEKey, Long> result = new HashMap<>();
        try {
            for (final KeyCounter counter : inputs) {
                for (final Object2LongMap.Entry<AEKey> entry : counter) {
                    AEKey key = entry.getKey();
                    long amount = entry.getLongValue();
                    if (key == null || amount <= 0L) continue;

                    if (key instanceof final AEItemKey item) {
                        final var wrapped = GenericStack.unwrapItemStack(item.toStack());
                        if (wrapped != null && !(wrapped.what() instanceof AEItemKey)) {
                            // One zero-amount wrapped stack voids the whole input set, not just
                            // that entry.
                            if (wrapped.amount() <= 0L) return null;
                            key = wrapped.what();
                            amount = Math.multiplyExact(amount, wrapped.amount());
                        }
                    }
                    result.merge(key, amount, Math::addExact);
                }
            }
            return result;
        } catch (final ArithmeticException overflow) {
            return null;
        }
    }

    private static Map<AEKey, Long> contents(final DataRipperReassemblerBlockEntity machine) {
        final Map<AEKey, Long> result = new HashMap<>();
        // Reads exactly slots 0 to 8 of the storage inventory; equal items in several slots merge
        // into one count.
        for (int slot = 0; slot < 9; ++slot) {
            final ItemStack stack = machine.getStorageInventory().getStackInSlot(slot);
            if (!stack.isEmpty()) result.merge(AEItemKey.of(stack), (long) stack.getCount(), Long::sum);
        }
        addFluid(result, machine.getFluidInputA());
        addFluid(result, machine.getFluidInputB());
        final GenericStack key = machine.getKeyInputStack();
        // The key input is a generic stack, merged only when present with a positive amount.
        if (key != null && key.amount() > 0L) result.merge(key.what(), key.amount(), Long::sum);
        return result;
    }

    private static void addFluid(final Map<AEKey, Long> contents, final FluidStack fluid) {
        if (!fluid.isEmpty()) contents.merge(AEFluidKey.of(fluid), (long) fluid.getAmount(), Long::sum);
    }
}
