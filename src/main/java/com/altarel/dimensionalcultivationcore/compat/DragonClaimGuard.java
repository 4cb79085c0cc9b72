/*
 * Tells whether a server-side block position lies in an FTB Chunks claim, answering false on
 * clients or when that mod is absent.
 */
package com.altarel.dimensionalcultivationcore.compat;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

public final class DragonClaimGuard {
    private DragonClaimGuard() {
    }

    public static boolean protectedBlock(Level level, BlockPos pos) {
        return !level.isClientSide && ModList.get().isLoaded("ftbchunks") && Claims.claimed(level, pos);
    }

    /**
     * Holds the FTB Chunks references, so those types are reached only after the isLoaded check
     * has passed.
     */
    private static final class Claims {
        static boolean claimed(Level level, BlockPos pos) {
            var api = FTBChunksAPI.api();
            // While the claim manager is not loaded, every position counts as claimed.
            return !api.isManagerLoaded() || api.getManager().getChunk(new ChunkDimPos(level, pos)) != null;
        }
    }
}
