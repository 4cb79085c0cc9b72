// Stand-in for Ice and Fire's BlockPixieJar: the block holding a pixie jar block entity.
package com.github.alexthe666.iceandfire.block;

import com.github.alexthe666.iceandfire.entity.tile.TileEntityPixieJar;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockPixieJar extends Block implements EntityBlock {
    public BlockPixieJar() {
        super(Properties.of().strength(1.0F));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TileEntityPixieJar(pos, state);
    }
}
