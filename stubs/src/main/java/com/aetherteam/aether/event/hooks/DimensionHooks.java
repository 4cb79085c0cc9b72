// Stand-in for the Aether's DimensionHooks: only the portal frame's water check.
package com.aetherteam.aether.event.hooks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public final class DimensionHooks {
    private DimensionHooks() {
    }

    public static boolean detectWaterInFrame(LevelAccessor level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.WATER);
    }
}
