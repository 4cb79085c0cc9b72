// Stand-in for Minecraft's BlockPos: only what this mod calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(getX() + dx, getY() + dy, getZ() + dz);
    }

    public BlockPos offset(Vec3i offset) {
        return offset(offset.getX(), offset.getY(), offset.getZ());
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int distance) {
        return offset(0, distance, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos immutable() {
        return this;
    }

    public Vec3 getCenter() {
        return Vec3.atCenterOf(this);
    }

    /** x in the top 26 bits, z in the next 26, y in the low 12. */
    public long asLong() {
        return ((long) getX() & 0x3FFFFFFL) << 38 | ((long) getZ() & 0x3FFFFFFL) << 12 | (long) getY() & 0xFFFL;
    }

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** Every position of the box between the two corners, x fastest. */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        // Every position is built up front as a separate object; Minecraft's betweenClosed is lazy
        // and hands out one mutable position that it moves at each step.
        java.util.List<BlockPos> all = new java.util.ArrayList<>();
        for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++) {
            for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++) {
                for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++) {
                    all.add(new BlockPos(x, y, z));
                }
            }
        }
        return all;
    }
}
