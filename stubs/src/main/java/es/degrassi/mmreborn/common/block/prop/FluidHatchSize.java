// Stand-in for Modular Machinery Reborn's FluidHatchSize: only what this mod calls.
package es.degrassi.mmreborn.common.block.prop;

import es.degrassi.mmreborn.common.entity.base.BlockEntitySynchronized;

import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public enum FluidHatchSize {
    VACUUM(32_000);

    public final int size;

    FluidHatchSize(int size) {
        this.size = size;
    }

    /** The tank a hatch of this size starts with. */
    public FluidTank buildDefaultTank(BlockEntitySynchronized hatch, boolean input, boolean output) {
        return new FluidTank(size);
    }
}
