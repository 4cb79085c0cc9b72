// Stand-in for Advanced AE's AdvCraftingCPU: only what this mod calls.
package net.pedroksl.advanced_ae.common.cluster;

import appeng.api.networking.IGrid;

public class AdvCraftingCPU {
    private final IGrid grid;

    public AdvCraftingCPU(IGrid grid) {
        this.grid = grid;
    }

    public IGrid getGrid() {
        return grid;
    }

    /** Saves the CPU with its block entity; nothing is saved here. */
    public void markDirty() {
    }
}
