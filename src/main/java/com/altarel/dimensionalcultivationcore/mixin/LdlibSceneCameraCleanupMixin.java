/*
 * Wraps the drawWorld call inside the scene renderer's render and its two screen/block conversion
 * methods so that, if drawing throws, the camera is reset before the exception leaves. A failure
 * from the reset is attached to the first error as suppressed rather than replacing it.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.lowdragmc.lowdraglib2.client.scene.WorldSceneRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "com.lowdragmc.lowdraglib2.client.scene.WorldSceneRenderer", remap = false)
public abstract class LdlibSceneCameraCleanupMixin {
    @Shadow
    protected abstract void resetCamera();

    @WrapOperation(
            method = {"render", "screenPos2BlockPosFace", "blockPos2ScreenPos"},
            at = @At(value = "INVOKE", target = "Lcom/lowdragmc/lowdraglib2/client/scene/WorldSceneRenderer;drawWorld()V")
    )
    private void dc$restoreFailedPreview(WorldSceneRenderer renderer, Operation<Void> original) {
        try {
            original.call(renderer);
        } catch (RuntimeException | Error failure) {
            try {
                resetCamera();
            } catch (RuntimeException | Error cleanupFailure) {
                // Throwable.addSuppressed rejects an exception being added to itself, so that case
                // is skipped.
                if (cleanupFailure != failure) {
                    failure.addSuppressed(cleanupFailure);
                }
            }
            // The original failure is always rethrown unchanged; this wrapper never swallows it.
            throw failure;
        }
    }
}
