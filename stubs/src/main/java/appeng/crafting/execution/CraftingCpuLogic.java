// Stand-in for Applied Energistics 2's CraftingCpuLogic: a CPU takes one job at a time and stores its items back when idle.
package appeng.crafting.execution;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.storage.MEStorage;
import appeng.crafting.inv.ListCraftingInventory;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

public class CraftingCpuLogic {
    final CraftingCPUCluster cluster;
    private final ListCraftingInventory inventory = new ListCraftingInventory();
    private ICraftingPlan job;

    public CraftingCpuLogic(CraftingCPUCluster cluster) {
        this.cluster = cluster;
    }

    /**
     * Unlike AE2, the requester is ignored and the plan itself is held, instead of a running job
     * tied to that requester.
     */
    public ICraftingSubmitResult trySubmitJob(IGrid grid, ICraftingPlan plan, IActionSource src, ICraftingRequester requester) {
        if (job != null) {
            return CraftingSubmitResult.CPU_BUSY;
        }
        if (!CraftingCpuHelper.tryExtractInitialItems(plan, grid, inventory, src)) {
            return CraftingSubmitResult.MISSING_INGREDIENT;
        }
        job = plan;
        cluster.markDirty();
        return CraftingSubmitResult.SUCCESSFUL;
    }

    public boolean hasJob() {
        return job != null;
    }

    public void storeItems() {
        MEStorage storage = cluster.getGrid().getStorageService().getInventory();
        for (Object2LongMap.Entry<AEKey> entry : inventory.list) {
            inventory.list.remove(entry.getKey(), storage.insert(entry.getKey(), entry.getLongValue(), Actionable.MODULATE, null));
        }
        inventory.list.removeZeros();
    }
}
