/*
 * Makes pistons treat every block state that GraveProtection.isGrave accepts as immovable. It does
 * this by overriding PistonBaseBlock.isPushable's answer with false after that answer has been
 * computed.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.event.GraveProtection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Priority 900 is below the default of 1000, so this mixin is applied before default-priority
 * mixins on the same class.
 */
@Mixin(value = PistonBaseBlock.class, remap = false, priority = 900)
public abstract class GravePistonProtectionMixin {
    /**
     * Injected at RETURN, so the original checks still run; other blocks keep whatever that logic
     * returned.
     */
    @Inject(method = "isPushable", at = @At("RETURN"), cancellable = true)
    private static void dc$keepGravesStationary(
            BlockState state,
            Level level,
            BlockPos pos,
            Direction movement,
            boolean allowDestroy,
            Direction piston,
            CallbackInfoReturnable<Boolean> info
    ) {
        // Forces false even when the original said the grave could be pushed or destroyed.
        if (GraveProtection.isGrave(state)) {
            info.setReturnValue(false);
        }
    }
}
