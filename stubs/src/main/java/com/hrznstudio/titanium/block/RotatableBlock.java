// Stand-in for Titanium's RotatableBlock: a machine block facing any direction.
package com.hrznstudio.titanium.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class RotatableBlock extends Block {
    public static final DirectionProperty FACING_ALL = DirectionProperty.create("facing", Direction.values());

    public RotatableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Adds the facing property only; with no placement override here, a placed block keeps its
     * default facing, whereas Titanium turns it by the placer.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING_ALL);
    }
}
