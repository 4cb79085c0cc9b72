// Stand-in for Modular Machinery Reborn's FluidTankEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import es.degrassi.mmreborn.common.block.BlockFluidInputHatch;
import es.degrassi.mmreborn.common.block.BlockFluidOutputHatch;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class FluidTankEntity extends BlockEntitySynchronized {
    public FluidTankEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    private final FluidTank tank = getBlockState().getBlock() instanceof BlockFluidInputHatch input
            ? input.getSize().buildDefaultTank(this, true, false)
            : getBlockState().getBlock() instanceof BlockFluidOutputHatch output ? output.getSize().buildDefaultTank(this, false, true) : null;

    public FluidTank getTank() {
        return tank;
    }
}
