// Stand-in for Omni Tools' WrenchContext: what a wrench click holds.
package com.omnitools.omniTools.api;

import com.omnitools.omniTools.core.ToolMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WrenchContext {
    private final Level level;
    private final Player player;
    private final BlockPos pos;
    private final Direction face;
    private final ItemStack stack;
    private final ToolMode currentMode;

    public WrenchContext(Level level, Player player, BlockPos pos, Direction face, ItemStack stack, ToolMode currentMode) {
        this.level = level;
        this.player = player;
        this.pos = pos;
        this.face = face;
        this.stack = stack;
        this.currentMode = currentMode;
    }

    public Level getLevel() {
        return level;
    }

    public Player getPlayer() {
        return player;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Direction getFace() {
        return face;
    }

    public ItemStack getStack() {
        return stack;
    }

    public ToolMode getCurrentMode() {
        return currentMode;
    }
}
