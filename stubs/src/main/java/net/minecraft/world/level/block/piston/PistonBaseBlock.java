// Stand-in for Minecraft's PistonBaseBlock: only whether a piston may push a block.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PistonBaseBlock {
    public static boolean isPushable(BlockState state, Level level, BlockPos pos, Direction movement, boolean allowDestroy, Direction pistonFacing) {
        return level.getWorldBorder().isWithinBounds(pos);
    }
}
