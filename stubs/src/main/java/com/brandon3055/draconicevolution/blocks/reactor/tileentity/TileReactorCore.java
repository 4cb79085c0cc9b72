// Stand-in for Draconic Evolution's reactor core block entity: only the block entity this mod draws.
package com.brandon3055.draconicevolution.blocks.reactor.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileReactorCore extends BlockEntity {
    public TileReactorCore(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
