// Stand-in for Advanced AE's AdvCraftingCPULogic: a CPU takes one job at a time and stores its items back when idle.
package net.pedroksl.advanced_ae.common.logic;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.storage.MEStorage;
import appeng.crafting.execution.CraftingCpuHelper;
import appeng.crafting.execution.CraftingSubmitResult;
import appeng.crafting.inv.ListCraftingInventory;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

import net.pedroksl.advanced_ae.common.cluster.AdvCraftingCPU;

public class AdvCraftingCPULogic {
    final AdvCraftingCPU cpu;
    private final ListCraftingInventory inventory = new ListCraftingInventory();
    private ExecutingCraftingJob job;

    public AdvCraftingCPULogic(AdvCraftingCPU cpu) {
        this.cpu = cpu;
    }

    public ICraftingSubmitResult trySubmitJob(IGrid grid, ICraftingPlan plan, IActionSource src, ICraftingRequester requester) {
        if (job != null) {
            return CraftingSubmitResult.CPU_BUSY;
        }
        // No offline or size check comes first in this stub, unlike Advanced AE, which also
        // refuses an offline CPU or one with too little storage for the plan.
        if (!CraftingCpuHelper.tryExtractInitialItems(plan, grid, inventory, src)) {
            return CraftingSubmitResult.MISSING_INGREDIENT;
        }
        job = new ExecutingCraftingJob(plan);
        cpu.markDirty();
        return CraftingSubmitResult.SUCCESSFUL;
    }

    public void storeItems() {
        MEStorage storage = cpu.getGrid().getStorageService().getInventory();
        for (Object2LongMap.Entry<AEKey> entry : inventory.list) {
            inventory.list.remove(entry.getKey(), storage.insert(entry.getKey(), entry.getLongValue(), Actionable.MODULATE, null));
        }
        inventory.list.removeZeros();
    }
}
