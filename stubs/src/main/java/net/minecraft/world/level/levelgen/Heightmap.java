// Stand-in for Minecraft's Heightmap: which blocks count for a column's height.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        /**
         * Only type defined here; it tests the leaves tag where Minecraft checks for a
         * LeavesBlock.
         */
        MOTION_BLOCKING_NO_LEAVES(state -> blocksMotion(state) && !state.is(BlockTags.LEAVES));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }

    private static boolean blocksMotion(BlockState state) {
        return !state.getCollisionShape(null, BlockPos.ZERO).isEmpty() || !state.getFluidState().isEmpty();
    }
}
