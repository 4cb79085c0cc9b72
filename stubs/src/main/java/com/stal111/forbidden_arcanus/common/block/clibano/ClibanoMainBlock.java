// Stand-in for Forbidden & Arcanus' clibano main block: the block that holds the clibano's inventory.
package com.stal111.forbidden_arcanus.common.block.clibano;

import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClibanoMainBlock extends Block implements EntityBlock {
    public ClibanoMainBlock() {
        super(Properties.of().strength(2.0F, 6.0F));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ClibanoMainBlockEntity(pos, state);
    }
}
