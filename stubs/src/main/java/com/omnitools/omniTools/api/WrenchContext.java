// Stand-in for Omni Tools' WrenchContext: the level, player and block of a wrench click.
package com.omnitools.omniTools.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record WrenchContext(Level getLevel, Player getPlayer, BlockPos getPos) {
}
