// Stand-in for Building Gadgets 2's GadgetUtils: the items a block costs; only what this mod calls.
package com.direwolf20.buildinggadgets2.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class GadgetUtils {
    /** The block's drops: its item. */
    public static List<ItemStack> getDropsForBlockState(ServerLevel level, BlockPos pos, BlockState state, Player player) {
        return List.of(new ItemStack(state.getBlock()));
    }

    public static ItemStack getItemForBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return state.getBlock().getCloneItemStack(level, pos, state);
    }
}
