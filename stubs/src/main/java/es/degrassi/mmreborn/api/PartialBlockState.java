// Stand-in for Modular Machinery Reborn's PartialBlockState: only what this mod calls.
package es.degrassi.mmreborn.api;

import net.minecraft.world.level.block.state.BlockState;

public record PartialBlockState(BlockState state) {
    public BlockState getBlockState() {
        return state;
    }
}
