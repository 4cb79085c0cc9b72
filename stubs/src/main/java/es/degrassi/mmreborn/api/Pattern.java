// Stand-in for Modular Machinery Reborn's Pattern: only what this mod calls.
package es.degrassi.mmreborn.api;

import java.util.Map;

import net.minecraft.core.BlockPos;

/** A machine's blocks relative to its controller, as written for a controller facing north. */
public final class Pattern {
    private final Map<BlockPos, BlockIngredient> blocks;

    public Pattern(Map<BlockPos, BlockIngredient> blocks) {
        this.blocks = Map.copyOf(blocks);
    }

    public Map<BlockPos, BlockIngredient> getBlocks() {
        return blocks;
    }
}
