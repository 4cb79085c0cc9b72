/*
 * Clamps the first float argument of MMRAthenaQuad.withSprite before the method runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.client.integration.athena.utils.MMRAthenaQuad", remap = false)
public abstract class MmrPortDepthMixin {
    @ModifyVariable(
        method = "withSprite(IFI)Les/degrassi/mmreborn/client/integration/athena/utils/MMRAthenaQuad;",
        at = @At("HEAD"),
        argsOnly = true,
        ordinal = 0
    )
    private static float dc$stablePortDepth(final float distance) {
        // Move near-equal port coordinates to one non-zero z-plane to avoid z-fighting.
        return distance < 0.0F && distance > -0.25F / 64.0F ? -0.25F / 64.0F : distance;
    }
}
