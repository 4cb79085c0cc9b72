// Stand-in for Modular Machinery Reborn's BlockFluidInputHatch: only what this mod calls.
package es.degrassi.mmreborn.common.block;

import es.degrassi.mmreborn.common.block.prop.FluidHatchSize;
import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockFluidInputHatch extends Block implements EntityBlock {
    protected final FluidHatchSize type;

    public BlockFluidInputHatch(FluidHatchSize type) {
        super(Properties.of().strength(2.0F, 10.0F));
        this.type = type;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FluidTankEntity(EntityRegistration.FLUID_INPUT_HATCH.get(), pos, state);
    }

    public FluidHatchSize getSize() {
        return type;
    }
}
