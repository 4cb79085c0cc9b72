// Stand-in for Modular Machinery Reborn's PartialBlockState: only what this mod calls.
package es.degrassi.mmreborn.api;

import net.minecraft.world.level.block.state.BlockState;

public record PartialBlockState(BlockState state) {
    public BlockState getBlockState() {
        return state;
    }

    public net.minecraft.network.chat.Component getName() {
        return state.getBlock().getName();
    }

    /** The block entity data to load into a placed block; these states carry none. */
    public net.minecraft.nbt.CompoundTag getNbt() {
        return null;
    }
}
