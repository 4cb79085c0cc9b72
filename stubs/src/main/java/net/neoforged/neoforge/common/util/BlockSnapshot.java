// Stand-in for NeoForge's BlockSnapshot: a block state and block entity of a level, kept to be put back.
package net.neoforged.neoforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike NeoForge's BlockSnapshot, this stub keeps the live block entity rather than its saved
 * data, and create ignores the dimension.
 */
public final class BlockSnapshot {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;
    private final BlockEntity blockEntity;

    private BlockSnapshot(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos.immutable();
        this.state = level.getBlockState(pos);
        this.blockEntity = level.getBlockEntity(pos);
    }

    public static BlockSnapshot create(ResourceKey<Level> dimension, LevelAccessor level, BlockPos pos) {
        return new BlockSnapshot((Level) level, pos);
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public boolean restore() {
        level.setBlock(pos, state, 3);
        level.getChunkAt(pos).getBlockEntities().remove(pos);
        if (blockEntity != null) level.setBlockEntity(blockEntity);
        return true;
    }
}
