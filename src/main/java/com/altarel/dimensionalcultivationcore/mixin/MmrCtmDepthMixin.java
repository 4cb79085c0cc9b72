/*
 * Changes the depth of one kind of quad built by the mod's connected-texture helper. After
 * athenaQuadWithState returns, a quad built with offset 5 and zero depth is replaced by a copy
 * that keeps its sprite, bounds, rotation, cull face and tint but takes a fixed depth of -8/4096.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import earth.terrarium.athena.impl.client.models.ctm.ConnectedTextureMap;

import es.degrassi.mmreborn.client.integration.athena.utils.MMRAthenaQuad;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.client.integration.athena.utils.CtmUtils", remap = false)
public abstract class MmrCtmDepthMixin {
    /**
     * Runs at RETURN so the finished quad can be read back through its accessors and copied.
     */
    @Inject(method = "athenaQuadWithState(ILearth/terrarium/athena/impl/client/models/ctm/ConnectedTextureMap;Lnet/minecraft/core/Direction;ZZZFFFFFI)Les/degrassi/mmreborn/client/integration/athena/utils/MMRAthenaQuad;", at = @At("RETURN"), cancellable = true)
    private static void dc$separateBorder(final int offset, final ConnectedTextureMap textures, final Direction face,
                                          final boolean side, final boolean corner, final boolean back,
                                          final float x, final float z, final float width, final float height,
                                          final float depth, final int tint,
                                          final CallbackInfoReturnable<MMRAthenaQuad> cir) {
        // Move the flat border quad to its own depth so it stays separate from the face layer.
        if (offset != 5 || depth != 0.0F) return;
        // -8/4096 is -0.001953125 block units, a small negative depth; quads with any other offset
        // or a non-zero depth keep the value they were built with.
        final MMRAthenaQuad quad = cir.getReturnValue();
        cir.setReturnValue(new MMRAthenaQuad(
            quad.sprite(), quad.left(), quad.right(), quad.top(), quad.bottom(), quad.rotation(), -8.0F / 4096.0F, quad.cull(), quad.tint()));
    }
}
