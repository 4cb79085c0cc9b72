// Stand-in for Minecraft's LevelRenderer: no light engine, so every position is lit full bright.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
    private LevelRenderer() {
    }

    public static int getLightColor(Level level, BlockPos pos) {
        return 15 << 20 | 15 << 4;
    }
}
