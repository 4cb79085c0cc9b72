/*
 * Applies the pending-refund handling of Ae2PendingRefundCpuMixin to Advanced AE's crafting CPU
 * logic. Before a new job is accepted, an idle CPU that still holds leftover ingredients tries to
 * store them and refuses the job while any remain. @Pseudo allows the target class to be absent at
 * build time, and require = 1 on each injection demands that its hook point is found.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.crafting.execution.CraftingSubmitResult;
import appeng.crafting.inv.ListCraftingInventory;

import net.pedroksl.advanced_ae.common.cluster.AdvCraftingCPU;
import net.pedroksl.advanced_ae.common.logic.ExecutingCraftingJob;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.pedroksl.advanced_ae.common.logic.AdvCraftingCPULogic", remap = false)
public abstract class AdvancedAePendingRefundMixin {
    @Shadow
    private ExecutingCraftingJob job;
    @Shadow
    @Final
    private ListCraftingInventory inventory;
    @Shadow
    @Final
    AdvCraftingCPU cpu;

    @Shadow
    public abstract void storeItems();

    @Inject(method = "trySubmitJob", at = @At("HEAD"), cancellable = true, require = 1)
    private void dc$pending(IGrid grid, ICraftingPlan plan, IActionSource source,
                            ICraftingRequester requester,
                            CallbackInfoReturnable<ICraftingSubmitResult> cir) {
        // An idle CPU (job is null) that still has items in its inventory list gets one storeItems
        // attempt before the plan is used.
        if (job == null && !inventory.list.isEmpty()) {
            storeItems();
            // If storage did not take everything, the CPU is marked dirty and CPU_BUSY cancels the
            // submission, so the plan never starts here.
            if (!inventory.list.isEmpty()) {
                cpu.markDirty();
                cir.setReturnValue(CraftingSubmitResult.CPU_BUSY);
            }
        }
    }

    @Inject(method = "trySubmitJob", at = @At("RETURN"), require = 1)
    private void dc$save(IGrid grid, ICraftingPlan plan, IActionSource source,
                         ICraftingRequester requester,
                         CallbackInfoReturnable<ICraftingSubmitResult> cir) {
        // On a normal return, an idle CPU that still holds items is marked dirty again. This
        // covers submissions that the head check let through.
        if (job == null && !inventory.list.isEmpty()) {
            cpu.markDirty();
        }
    }
}
