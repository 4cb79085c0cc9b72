/*
 * When an Iris shader pack is active, moves the Dyson sky render to a later render stage and turns
 * its sun to the shader pack's sun path angle. Both changes act inside SkyRender's onRenderStage
 * handler.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.pipeline.WorldRenderingPipeline;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * While an Iris shader pack is in use, the Dyson sky render runs at {@code AFTER_PARTICLES} instead
 * of {@code AFTER_SKY}, and its sun follows the shader pack's sun path rotation.
 */
@Pseudo
@Mixin(targets = "com.buuz135.dysoncubeproject.client.render.SkyRender", remap = false)
public abstract class DysonIrisSunPathMixin {

    /**
     * Replaces the stage constant that the handler compares against, so the check matches a
     * different stage.
     */
    @ModifyExpressionValue(method = "onRenderStage", at = @At(value = "FIELD",
            target = "Lnet/neoforged/neoforge/client/event/RenderLevelStageEvent$Stage;AFTER_SKY:"
                    + "Lnet/neoforged/neoforge/client/event/RenderLevelStageEvent$Stage;"))
    private static RenderLevelStageEvent.Stage dc$afterDeferredSky(RenderLevelStageEvent.Stage original) {
        // Without a shader pack the original AFTER_SKY constant is returned and nothing changes.
        return IrisApi.getInstance().isShaderPackInUse() ? RenderLevelStageEvent.Stage.AFTER_PARTICLES : original;
    }

    /** After the first pose rotation, also applies the active Iris pipeline's sun path rotation. */
    @WrapOperation(method = "onRenderStage", at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;mulPose(Lorg/joml/Quaternionf;)V", ordinal = 0))
    private static void dc$followShaderSun(PoseStack pose, Quaternionf rotation, Operation<Void> original) {
        // The original rotation is applied first, so the extra rotation is added on top of it.
        original.call(pose, rotation);
        // The pipeline can be absent, for example before Iris has set one up; then only the
        // original rotation applies.
        WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();
        if (pipeline != null) {
            // The angle is applied about the positive Z axis, in degrees as read from the
            // pipeline.
            pose.mulPose(Axis.ZP.rotationDegrees(pipeline.getSunPathRotation()));
        }
    }
}
