// Stand-in for Industrial Foregoing Souls' SoulSurgeBlockEntity: while it has ticking time, it accelerates the
// block it faces away from, unless that block may not be accelerated; each acceleration spends one tick.
package com.buuz135.industrialforegoingsouls.block.tile;

import com.buuz135.industrialforegoingsouls.tag.SoulTags;
import com.hrznstudio.titanium.block.RotatableBlock;
import com.hrznstudio.titanium.block.tile.ActiveTile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SoulSurgeBlockEntity extends ActiveTile<SoulSurgeBlockEntity> {
    private int tickingTime;

    public SoulSurgeBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    @Override
    public void serverTick(Level level, BlockPos pos, BlockState state, SoulSurgeBlockEntity blockEntity) {
        super.serverTick(level, pos, state, blockEntity);
        BlockState target = level.getBlockState(pos.relative(state.getValue(RotatableBlock.FACING_ALL).getOpposite()));
        if (tickingTime <= 0 || target.is(SoulTags.Blocks.CANT_ACCELERATE) || target.is(SoulTags.Blocks.FORGE_CANT_ACCELERATE)) {
            return;
        }
        tickingTime--;
    }

    public int getTickingTime() {
        return tickingTime;
    }

    public void setTickingTime(int tickingTime) {
        this.tickingTime = tickingTime;
    }
}
