/*
 * Wraps two gravestone block methods so that getting a grave back goes through
 * GraveProtection.recover. That method receives the level, the position and a callback that runs
 * the original method. Breaking the block and stepping into it both take this path for real
 * players. NeoForge fake players get false when they try to break the grave, and their
 * entityInside calls are dropped.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.altarel.dimensionalcultivationcore.event.GraveProtection;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.util.FakePlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "de.maxhenkel.gravestone.blocks.GraveStoneBlock", remap = false)
public abstract class GraveRecoveryMixin {
    @WrapMethod(method = "onDestroyedByPlayer")
    private boolean dc$recoverByPlayer(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            boolean willHarvest,
            FluidState fluid,
            Operation<Boolean> original
    ) {
        // A fake player gets false without the original running, so it cannot destroy the grave.
        if (player instanceof FakePlayer) {
            return false;
        }
        // The lambda defers the original destroy call; recover decides whether it runs and what is
        // returned.
        return GraveProtection.recover(level, pos, () -> original.call(state, level, pos, player, willHarvest, fluid));
    }

    @WrapMethod(method = "entityInside")
    private void dc$recoverBySneaking(
            BlockState state,
            Level level,
            BlockPos pos,
            Entity entity,
            Operation<Void> original
    ) {
        // Real server players go through recover; its result is ignored because entityInside
        // returns nothing.
        if (entity instanceof ServerPlayer && !(entity instanceof FakePlayer)) {
            GraveProtection.recover(level, pos, () -> original.call(state, level, pos, entity));
        } else if (!(entity instanceof FakePlayer)) {
            // Other entities, including non-server players, get the original behaviour; fake
            // players match neither branch, so nothing happens for them.
            original.call(state, level, pos, entity);
        }
    }
}
