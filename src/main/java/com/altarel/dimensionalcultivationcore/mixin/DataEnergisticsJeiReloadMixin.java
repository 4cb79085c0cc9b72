package com.altarel.dimensionalcultivationcore.mixin;

import java.lang.ref.WeakReference;

import mezz.jei.api.registration.IRecipeTransferRegistration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Data Energistics guards its one-time adapter registration with a static flag, which would leave a
 * newly created JEI registry without the transfer handler. Reinitialize for every new registry while
 * skipping duplicate calls with the same registration.
 */
@Pseudo
@Mixin(targets = "com.fish_dan_.data_energistics.client.jei.entrypoint.DataEnergisticsJeiEntrypointLoader",
        remap = false)
public abstract class DataEnergisticsJeiReloadMixin {
    @Shadow
    private static boolean initialized;

    @Unique
    private static WeakReference<IRecipeTransferRegistration> dc$lastRegistration = new WeakReference<>(null);

    @Inject(method = "initialize", at = @At("HEAD"), cancellable = true)
    private static void dc$initializeEachJeiRuntime(IRecipeTransferRegistration registration, CallbackInfo callback) {
        if (initialized && dc$lastRegistration.get() == registration) {
            callback.cancel();
            return;
        }
        initialized = false;
    }

    @Inject(method = "initialize", at = @At("RETURN"))
    private static void dc$rememberSuccessfulRegistration(IRecipeTransferRegistration registration, CallbackInfo callback) {
        if (initialized) dc$lastRegistration = new WeakReference<>(registration);
    }
}
