// Stand-in for Modular Machinery Reborn's BlockFluidOutputHatch: only what this mod calls.
package es.degrassi.mmreborn.common.block;

import es.degrassi.mmreborn.common.block.prop.FluidHatchSize;
import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockFluidOutputHatch extends Block implements EntityBlock {
    protected final FluidHatchSize type;

    public BlockFluidOutputHatch(FluidHatchSize type) {
        super(Properties.of().strength(2.0F, 10.0F));
        this.type = type;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FluidTankEntity(EntityRegistration.FLUID_OUTPUT_HATCH.get(), pos, state);
    }

    public FluidHatchSize getSize() {
        return type;
    }
}
