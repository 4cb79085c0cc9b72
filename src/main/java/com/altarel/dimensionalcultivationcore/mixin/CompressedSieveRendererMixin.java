/*
 * Forces shouldContentsRender3d on the compressed sieve renderer to return false by cancelling it
 * at its head.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Never render the compressed sieve's contents in 3D.
 */
@Pseudo
@Mixin(targets = "thedarkcolour.exdeorum.client.ter.CompressedSieveRenderer", remap = false)
public abstract class CompressedSieveRendererMixin {
    /**
     * require = 0 lets loading continue without error when the target method is absent, and in
     * that case nothing changes.
     */
    @Inject(method = "shouldContentsRender3d", at = @At("HEAD"), cancellable = true, require = 0)
    private void kiCultivationMachinery$renderActualSievedMaterial(CallbackInfoReturnable<Boolean> callback) {
        callback.setReturnValue(false);
    }
}
