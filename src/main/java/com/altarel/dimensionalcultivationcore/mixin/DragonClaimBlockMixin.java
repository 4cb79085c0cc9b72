/*
 * Cancels an Ice and Fire dragon's block break before it starts, when the guard reports the target
 * position as protected.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.DragonClaimGuard;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops Ice and Fire dragons from breaking blocks that {@link DragonClaimGuard} reports as protected.
 */
@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.entity.EntityDragonBase", remap = false)
public abstract class DragonClaimBlockMixin {

    /**
     * Injecting at HEAD with cancellation means a protected block is never touched by the original
     * method.
     */
    @Inject(method = "breakBlock", at = @At("HEAD"), cancellable = true)
    private void dc$protectTarget(BlockPos pos, CallbackInfo ci) {
        // The dragon's own level is passed, so the check applies in whatever dimension the dragon
        // is in.
        if (DragonClaimGuard.protectedBlock(((Entity) (Object) this).level(), pos)) {
            ci.cancel();
        }
    }
}
