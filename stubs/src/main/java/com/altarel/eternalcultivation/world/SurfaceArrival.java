// Stand-in for Eternal Cultivation's SurfaceArrival: the top of the column at the requested x/z, if it has ground.
package com.altarel.eternalcultivation.world;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SurfaceArrival {
    private SurfaceArrival() {
    }

    public static Optional<BlockPos> find(ServerLevel level, ServerPlayer player, BlockPos approximate) {
        level.getChunkAt(approximate);
        int top = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, approximate.getX(), approximate.getZ());
        return top > level.getMinBuildHeight() ? Optional.of(new BlockPos(approximate.getX(), top, approximate.getZ())) : Optional.empty();
    }
}
