// Stand-in for Minecraft's ChunkPos: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public static long asLong(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public static int getX(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    public static int getZ(long packed) {
        return (int) (packed >>> 32 & 0xFFFFFFFFL);
    }

    public long toLong() {
        return asLong(x, z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkPos pos && x == pos.x && z == pos.z;
    }

    @Override
    public int hashCode() {
        // Minecraft hashes x and z by its own formula instead, so hash order may differ.
        return Long.hashCode(toLong());
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
