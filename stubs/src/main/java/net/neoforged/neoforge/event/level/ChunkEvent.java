// Stand-in for NeoForge's ChunkEvent: an event about a chunk of a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.chunk.ChunkAccess;

public abstract class ChunkEvent extends LevelEvent {
    private final ChunkAccess chunk;

    protected ChunkEvent(ChunkAccess chunk) {
        super(chunk.getWorldForge());
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    public static class Load extends ChunkEvent {
        public Load(ChunkAccess chunk, boolean newChunk) {
            super(chunk);
        }
    }
}
