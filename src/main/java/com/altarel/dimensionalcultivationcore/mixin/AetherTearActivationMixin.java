package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.aetherteam.aether.event.hooks.DimensionHooks", remap = false)
public abstract class AetherTearActivationMixin {
    // Never report water in a portal frame, so the Aether portal cannot be lit that way.
    @Inject(method = "detectWaterInFrame", at = @At("HEAD"), cancellable = true)
    private static void dimensionalCultivation$requireTear(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }
}
