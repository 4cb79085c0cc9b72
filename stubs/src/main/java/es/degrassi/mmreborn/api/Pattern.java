// Stand-in for Modular Machinery Reborn's Pattern: a machine's blocks relative to its controller, as written for a
// controller facing north.
package es.degrassi.mmreborn.api;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;

public final class Pattern {
    private final Map<BlockPos, BlockIngredient> blocks;

    public Pattern(Map<BlockPos, BlockIngredient> blocks) {
        this.blocks = Map.copyOf(blocks);
    }

    public Map<BlockPos, BlockIngredient> getBlocks() {
        return blocks;
    }

    /** True when every position of the pattern, turned to the controller's facing, holds what it asks for. */
    public boolean match(LevelReader level, BlockPos controller, Direction orientation, MinBlocksPredicate predicate) {
        for (Map.Entry<BlockPos, BlockIngredient> entry : new Structure(this).getBlocks(orientation).entrySet()) {
            if (!predicate.test(entry.getValue(), new BlockInWorld(level, controller.offset(entry.getKey()), false))) {
                return false;
            }
        }
        return true;
    }
}
