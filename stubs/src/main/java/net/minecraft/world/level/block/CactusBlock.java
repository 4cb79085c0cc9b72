// Stand-in for Minecraft's CactusBlock: its scheduled tick breaks a cactus with a block beside it, dropping it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class CactusBlock extends Block {
    public CactusBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        for (Direction direction : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            if (!level.getBlockState(pos.relative(direction)).isAir()) {
                level.destroyBlock(pos, true);
                return;
            }
        }
    }
}
