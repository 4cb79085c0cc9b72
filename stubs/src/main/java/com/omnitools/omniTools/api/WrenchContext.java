// Stand-in for Omni Tools' WrenchContext: the level, player and block of a wrench click, with its face, stack and mode.
package com.omnitools.omniTools.api;

import com.omnitools.omniTools.core.ToolMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record WrenchContext(Level getLevel, Player getPlayer, BlockPos getPos, Direction getFace, ItemStack getStack,
        ToolMode getCurrentMode) {
}
