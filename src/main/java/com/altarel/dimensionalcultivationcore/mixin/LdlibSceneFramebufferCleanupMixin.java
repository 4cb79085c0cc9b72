/*
 * Makes the framebuffer-backed scene renderer unbind its framebuffer when the inner render, block
 * pick or block-to-screen projection throws. Each of the three wrappers captures the
 * RenderTargetScope local at its call site, calls the wrapped operation, and on failure hands that
 * scope to one shared helper before rethrowing. The helper folds any cleanup error into the
 * original as suppressed, so the caller always sees the first failure.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.lowdragmc.lowdraglib2.client.scene.FBOWorldSceneRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "com.lowdragmc.lowdraglib2.client.scene.FBOWorldSceneRenderer", remap = false)
public abstract class LdlibSceneFramebufferCleanupMixin {
    /**
     * The shadow binds to the target's private unbindFBO; this body is discarded and only exists
     * so the class compiles.
     */
    @Shadow
    private void unbindFBO(com.lowdragmc.lowdraglib2.client.RenderTargetScope scope) {
        throw new AssertionError();
    }

    /**
     * Attempts the unbind and never throws itself; any exception from unbinding becomes suppressed
     * on the original failure.
     */
    @Unique
    private void dc$unbindAfterFailure(com.lowdragmc.lowdraglib2.client.RenderTargetScope scope, Throwable failure) {
        try {
            unbindFBO(scope);
        } catch (RuntimeException | Error cleanupFailure) {
            // Skips self-suppression, which addSuppressed would reject.
            if (cleanupFailure != failure) {
                failure.addSuppressed(cleanupFailure);
            }
        }
    }

    @WrapOperation(
            method = "drawScene",
            at = @At(value = "INVOKE", target = "Lcom/lowdragmc/lowdraglib2/client/scene/WorldSceneRenderer;render(Lcom/mojang/blaze3d/vertex/PoseStack;FFFFII)V")
    )
    private void dc$restoreFailedFramebuffer(
            FBOWorldSceneRenderer renderer, PoseStack pose,
            float x, float y, float width, float height, int mouseX, int mouseY,
            Operation<Void> original, @Local com.lowdragmc.lowdraglib2.client.RenderTargetScope scope) {
        try {
            original.call(renderer, pose, x, y, width, height, mouseX, mouseY);
        } catch (RuntimeException | Error failure) {
            // The success path is left untouched; unbinding is added only when the call throws.
            dc$unbindAfterFailure(scope, failure);
            throw failure;
        }
    }

    /**
     * Same pattern for picking; a normal result is returned as is.
     */
    @WrapOperation(
            method = "screenPos2BlockPosFace",
            at = @At(value = "INVOKE", target = "Lcom/lowdragmc/lowdraglib2/client/scene/WorldSceneRenderer;screenPos2BlockPosFace(IIIIII)Lnet/minecraft/world/phys/BlockHitResult;")
    )
    private BlockHitResult dc$restoreFailedPick(
            FBOWorldSceneRenderer renderer, int x, int y, int viewportX, int viewportY, int width, int height,
            Operation<BlockHitResult> original, @Local com.lowdragmc.lowdraglib2.client.RenderTargetScope scope) {
        try {
            return original.call(renderer, x, y, viewportX, viewportY, width, height);
        } catch (RuntimeException | Error failure) {
            dc$unbindAfterFailure(scope, failure);
            throw failure;
        }
    }

    /**
     * Same pattern for projecting a block position to screen coordinates.
     */
    @WrapOperation(
            method = "blockPos2ScreenPos",
            at = @At(value = "INVOKE", target = "Lcom/lowdragmc/lowdraglib2/client/scene/WorldSceneRenderer;blockPos2ScreenPos(Lnet/minecraft/core/BlockPos;ZIIII)Lorg/joml/Vector3f;")
    )
    private Vector3f dc$restoreFailedProjection(
            FBOWorldSceneRenderer renderer, BlockPos pos, boolean allowBehind, int windowWidth, int windowHeight,
            int mouseX, int mouseY, Operation<Vector3f> original,
            @Local com.lowdragmc.lowdraglib2.client.RenderTargetScope scope) {
        try {
            return original.call(renderer, pos, allowBehind, windowWidth, windowHeight, mouseX, mouseY);
        } catch (RuntimeException | Error failure) {
            // Unbinds before the rethrow so the framebuffer is released even though the caller
            // never reaches its own cleanup.
            dc$unbindAfterFailure(scope, failure);
            throw failure;
        }
    }
}
