// Stand-in for Minecraft's WorldBorder: a square centred on 0,0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    /**
     * The size and centre stay fixed here, whereas Minecraft's border can be resized and moved.
     */
    private double size = 5.9999968E7;

    public boolean isWithinBounds(BlockPos pos) {
        return isWithinBounds(new net.minecraft.world.phys.AABB(pos));
    }

    public boolean isWithinBounds(net.minecraft.world.phys.AABB box) {
        double half = size / 2.0;
        return box.maxX > -half && box.minX < half && box.maxZ > -half && box.minZ < half;
    }

    public BlockPos clampToBounds(BlockPos pos) {
        int half = (int) Math.floor(size / 2.0);
        return new BlockPos(Math.clamp(pos.getX(), -half, half - 1), pos.getY(), Math.clamp(pos.getZ(), -half, half - 1));
    }
}
