/*
 * Moves the reactor core's transparent rendering into ReactorRenderBridge. After each render call
 * completes, the tile, the renderer, the partial tick, the light and the overlay are queued with
 * the bridge; the pose stack and buffer source are not passed on. A later renderTransparent call
 * runs only if beginTransparent returns true for that tile, and is cancelled at its head
 * otherwise.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorCore;
import com.brandon3055.draconicevolution.client.render.tile.RenderTileReactorCore;
import com.mojang.blaze3d.vertex.PoseStack;
import com.altarel.dimensionalcultivationcore.client.ReactorRenderBridge;

import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Queues the reactor for a separate transparent pass and skips the native transparent render unless
 * the bridge allows it.
 */
@Pseudo
@Mixin(targets = "com.brandon3055.draconicevolution.client.render.tile.RenderTileReactorCore", remap = false)
public abstract class DraconicReactorRenderMixin {
    @Inject(method = "render(Lcom/brandon3055/draconicevolution/blocks/reactor/tileentity/TileReactorCore;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At("TAIL"))
    private void dc$queueTransparent(TileReactorCore tile, float partialTick, PoseStack poseStack,
                                     MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                     CallbackInfo callback) {
        // The cast goes through Object because the mixin class is not a RenderTileReactorCore at
        // compile time, although at runtime this is the target renderer.
        ReactorRenderBridge.queue(tile, (RenderTileReactorCore) (Object) this,
                partialTick, packedLight, packedOverlay);
    }

    @Inject(method = "renderTransparent(Lcom/brandon3055/draconicevolution/blocks/reactor/tileentity/TileReactorCore;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V",
            at = @At("HEAD"),
            cancellable = true)
    private void dc$nativePassHandled(TileReactorCore tile, float partialTick, PoseStack poseStack,
                                      MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                      CallbackInfo callback) {
        // The bridge's answer alone decides whether the original transparent body runs for this
        // call.
        if (!ReactorRenderBridge.beginTransparent(tile)) {
            callback.cancel();
        }
    }
}
