// Stand-in for Forbidden & Arcanus' ClibanoCenterBlock: the centre block of a clibano side, facing outward and saying whether that side is the front.
package com.stal111.forbidden_arcanus.common.block.clibano;

import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoFrameBlockEntity;
import com.stal111.forbidden_arcanus.common.block.properties.ClibanoCenterType;
import com.stal111.forbidden_arcanus.common.block.properties.ModBlockStateProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class ClibanoCenterBlock extends Block implements EntityBlock {
    public ClibanoCenterBlock() {
        super(Properties.of().strength(2.0F, 6.0F));
        registerDefaultState(stateDefinition.any()
                .setValue(BlockStateProperties.FACING, Direction.NORTH)
                .setValue(ModBlockStateProperties.CLIBANO_CENTER_TYPE, ClibanoCenterType.SIDE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.FACING, ModBlockStateProperties.CLIBANO_CENTER_TYPE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ClibanoFrameBlockEntity(pos, state);
    }
}
