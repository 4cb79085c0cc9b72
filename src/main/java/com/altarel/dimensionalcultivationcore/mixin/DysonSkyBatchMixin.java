/*
 * Changes the placement and size of the Dyson sky render and draws its batch at the far end of the
 * depth range. Every change is applied inside SkyRender's onRenderStage handler.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.buuz135.dysoncubeproject.client.DCPRenderTypes;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Adjusts the position and size of the Dyson sky render and draws its batch at the far end of the
 * depth range.
 */
@Pseudo
@Mixin(targets = "com.buuz135.dysoncubeproject.client.render.SkyRender", remap = false)
public abstract class DysonSkyBatchMixin {

    /** Replaces the first and third arguments of the pose translation; the second is kept. */
    @ModifyArgs(method = "onRenderStage", at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;translate(FFF)V"))
    private static void dc$skyRadius(Args args) {
        // Applies to every translate(FFF) call in the handler, since no ordinal is given.
        args.set(0, -9.677419f);
        args.set(2, -100.0f);
    }

    /** Scales the body size constant by the same factor as the pattern scale. */
    @ModifyConstant(method = "onRenderStage", constant = @Constant(floatValue = 30.0f))
    private static float dc$skyAngularSize(float size) {
        // Every 30.0f float constant in the handler is multiplied by this factor.
        return size * 0.32258064f;
    }

    /** Scales the pattern constant by the same factor so the pattern keeps its size relative to the body. */
    @ModifyConstant(method = "onRenderStage", constant = @Constant(floatValue = 25.0f))
    private static float dc$skyPatternScale(float size) {
        // The factor matches the body size one, so both shrink together.
        return size * 0.32258064f;
    }

    /**
     * Flushes the holo hex render type with the depth range pinned to the far plane, then restores
     * the previous depth range.
     */
    @Redirect(method = "onRenderStage", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/MultiBufferSource$BufferSource;"
                    + "endBatch(Lnet/minecraft/client/renderer/RenderType;)V"))
    private static void dc$flushSunOverlay(
            MultiBufferSource.BufferSource buffer, RenderType type) {
        // Saves the current near and far depth range so it can be put back afterwards.
        double[] saved = new double[2];
        GL11.glGetDoublev(GL11.GL_DEPTH_RANGE, saved);
        try {
            // With both ends at 1.0, every fragment of the batch gets depth 1.0, the far plane.
            GL11.glDepthRange(1.0, 1.0);
            // The type passed in is not used; each redirected endBatch call flushes the holo hex
            // type instead.
            buffer.endBatch(DCPRenderTypes.holoHex());
        } finally {
            // Restoring in finally keeps the depth range intact even if the flush throws.
            GL11.glDepthRange(saved[0], saved[1]);
        }
    }
}
