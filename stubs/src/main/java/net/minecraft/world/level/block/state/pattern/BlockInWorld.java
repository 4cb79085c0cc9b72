// Stand-in for Minecraft's BlockInWorld: a position of a level whose state and block entity are read when asked.
package net.minecraft.world.level.block.state.pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInWorld {
    private final LevelReader level;
    private final BlockPos pos;
    private final boolean loadChunks;
    private BlockState state;
    private BlockEntity entity;
    private boolean entityRead;

    public BlockInWorld(LevelReader level, BlockPos pos, boolean loadChunks) {
        this.level = level;
        this.pos = pos;
        this.loadChunks = loadChunks;
    }

    /** The state, or null when the chunk is not loaded and loading was not asked for. */
    public BlockState getState() {
        if (state == null && (loadChunks || level.hasChunkAt(pos))) {
            state = level.getBlockState(pos);
        }
        return state;
    }

    public BlockEntity getEntity() {
        if (!entityRead) {
            entity = level.getBlockEntity(pos);
            entityRead = true;
        }
        return entity;
    }

    public BlockPos getPos() {
        return pos;
    }
}
