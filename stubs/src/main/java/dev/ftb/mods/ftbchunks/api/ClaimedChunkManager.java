// Stand-in for FTB Chunks' ClaimedChunkManager: holds the claimed chunks by position.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import java.util.HashMap;
import java.util.Map;

public final class ClaimedChunkManager {
    private final Map<ChunkDimPos, ClaimedChunk> chunks = new HashMap<>();

    public ClaimedChunk getChunk(ChunkDimPos pos) {
        return chunks.get(pos);
    }

    /** Stands for a team claiming the chunk. */
    public ClaimedChunk claim(ChunkDimPos pos) {
        return chunks.computeIfAbsent(pos, key -> new ClaimedChunk());
    }
}
