// Stand-in for Applied Energistics 2's CraftingCPUCluster: only what this mod calls.
package appeng.me.cluster.implementations;

import appeng.api.networking.IGrid;

public class CraftingCPUCluster {
    private final IGrid grid;

    public CraftingCPUCluster(IGrid grid) {
        this.grid = grid;
    }

    public IGrid getGrid() {
        return grid;
    }

    /** Saves the cluster with its block entity; nothing is saved here. */
    public void markDirty() {
    }
}
