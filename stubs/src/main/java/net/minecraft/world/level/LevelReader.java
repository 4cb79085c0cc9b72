// Stand-in for Minecraft's LevelReader: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockGetter {
    boolean hasChunk(int chunkX, int chunkZ);

    default boolean hasChunkAt(BlockPos pos) {
        return hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    boolean isClientSide();

    RegistryAccess registryAccess();
}
