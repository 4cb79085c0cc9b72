// Stand-in for Minecraft's LevelChunk: a loaded chunk's block states and block entities in maps.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import java.util.Set;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public LevelAccessor getWorldForge() {
        return level;
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets the state and gives back the previous one. */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        // Gives the old state even when unchanged, where Minecraft gives null, and only stores it:
        // isMoving is ignored and no callbacks or heightmaps run.
        BlockState previous = getBlockState(pos);
        if (state.isAir()) {
            states.remove(pos);
        } else {
            states.put(pos.immutable(), state);
        }
        return previous;
    }

    /** The stored (non-air) block states of this chunk. */
    public Map<BlockPos, BlockState> getBlockStates() {
        return states;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    public Set<BlockPos> getBlockEntitiesPos() {
        return blockEntities.keySet();
    }
}
