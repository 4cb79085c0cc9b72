/*
 * Hooks both ends of AE2's CraftingCpuLogic.trySubmitJob, using shadows of the CPU's inventory,
 * its cluster, hasJob() and storeItems(). The head hook gives leftover items one storeItems
 * attempt before any new plan is considered. The return hook marks the cluster dirty whenever an
 * idle CPU still holds items. A submission cancelled at the head returns there, so only the
 * original method's normal returns reach the second hook.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.crafting.execution.CraftingCpuLogic;
import appeng.crafting.execution.CraftingSubmitResult;
import appeng.crafting.inv.ListCraftingInventory;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports the CPU as busy while an idle CPU still holds ingredients that
 * could not be stored back into the network.
 */
@Mixin(value = CraftingCpuLogic.class, remap = false)
public abstract class Ae2PendingRefundCpuMixin {
    @Shadow
    @Final
    private ListCraftingInventory inventory;
    @Shadow
    @Final
    CraftingCPUCluster cluster;

    @Shadow
    public abstract boolean hasJob();

    @Shadow
    public abstract void storeItems();

    @Inject(method = "trySubmitJob", at = @At("HEAD"), cancellable = true, require = 1)
    private void dc$drainPendingRefund(final IGrid grid, final ICraftingPlan plan, final IActionSource source,
                              final ICraftingRequester requester,
                              CallbackInfoReturnable<ICraftingSubmitResult> cir) {
        // Only an idle CPU is checked; a CPU with a running job follows the normal path.
        if (!hasJob() && !inventory.list.isEmpty()) {
            storeItems();
            // If storage still refuses some items, cancelling with CPU_BUSY means the plan never
            // starts on this CPU while leftovers remain. markDirty flags the cluster as changed.
            if (!inventory.list.isEmpty()) {
                cluster.markDirty();
                cir.setReturnValue(CraftingSubmitResult.CPU_BUSY);
            }
        }
    }

    @Inject(method = "trySubmitJob", at = @At("RETURN"), require = 1)
    private void dc$persistFailedRefund(final IGrid grid, final ICraftingPlan plan, final IActionSource source,
                              final ICraftingRequester requester,
                              CallbackInfoReturnable<ICraftingSubmitResult> cir) {
        // Runs on every normal return of the original method, including submissions the head hook
        // allowed, so an idle CPU with leftovers is flagged there too.
        if (!hasJob() && !inventory.list.isEmpty()) {
            cluster.markDirty();
        }
    }
}
