/*
 * Forces two loader feature checks to return true without running their bodies; require = 2 makes
 * the mixin fail to apply unless both methods are found.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "divinerpg.compat.supplementaries.SupplementariesLoader", remap = false)
public abstract class SupplementariesStartupDeadlockMixin {
    // Always report the features as enabled instead of querying the config
    @Inject(method = {"rakedGravelEnabled", "gravelBricksEnabled"}, at = @At("HEAD"), cancellable = true, remap = false,
        require = 2)
    private static void dc$avoidSupplementariesConfigDeadlock(CallbackInfoReturnable<Boolean> callback) {
        // Setting a return value on a cancellable HEAD hook returns at once, so the original
        // method body never runs.
        callback.setReturnValue(true);
    }
}
