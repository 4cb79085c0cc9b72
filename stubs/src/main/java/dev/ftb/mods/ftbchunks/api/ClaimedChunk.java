// Stand-in for FTB Chunks' ClaimedChunk: only what this mod calls.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

public final class ClaimedChunk {
    private final ChunkDimPos pos;

    ClaimedChunk(ChunkDimPos pos) {
        this.pos = pos;
    }

    public ChunkDimPos getPos() {
        return pos;
    }
}
