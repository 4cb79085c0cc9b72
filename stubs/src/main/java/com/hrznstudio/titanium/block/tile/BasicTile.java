// Stand-in for Titanium's BasicTile: the base block entity of Titanium machines.
package com.hrznstudio.titanium.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BasicTile<T extends BasicTile<T>> extends BlockEntity {
    public BasicTile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
