// Stand-in for Modular Machinery Reborn's BlockEnergyInputHatch: only what this mod calls.
package es.degrassi.mmreborn.common.block;

import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;
import es.degrassi.mmreborn.common.entity.EnergyInputHatchEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEnergyInputHatch extends Block implements EntityBlock {
    protected final EnergyHatchSize type;

    public BlockEnergyInputHatch(EnergyHatchSize type) {
        super(Properties.of().strength(2.0F, 10.0F));
        this.type = type;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EnergyInputHatchEntity(pos, state);
    }

    public EnergyHatchSize getSize() {
        return type;
    }
}
