// Stand-in for Just Dire Things' goo pattern block: its goo stage property.
package com.direwolf20.justdirethings.common.blocks.gooblocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class GooPatternBlock extends Block {
    public static final IntegerProperty GOOSTAGE = IntegerProperty.create("goostage", 0, 3);

    public GooPatternBlock() {
        super(BlockBehaviour.Properties.of());
        registerDefaultState(defaultBlockState().setValue(GOOSTAGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(GOOSTAGE);
    }
}
