/*
 * Client-side hooks into another mod's goo block renderer. When an Iris shader pack is active,
 * GooShaderCompatibility draws the progress textures and the original does not run; without a
 * shader pack the original draws them. The floating item is always drawn by
 * GooShaderCompatibility. @Pseudo lets the mixin apply even when the target class is absent.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;
import com.mojang.blaze3d.vertex.PoseStack;
import com.altarel.dimensionalcultivationcore.client.GooShaderCompatibility;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.direwolf20.justdirethings.client.blockentityrenders.baseber.GooBlockRender_Base", remap = false)
public abstract class GooShaderRenderMixin {
    /**
     * Cancelling at HEAD skips the whole original body, so the replacement has to draw everything
     * for that face. The goo block reaches the helper only as its tier.
     */
    @Inject(method = "renderTextures", at = @At("HEAD"), cancellable = true)
    private void dc$shaderPattern(Direction direction, Level level, BlockPos pos, PoseStack pose, MultiBufferSource buffers, int light, int color, int progress, BlockState state, GooBlockBE_Base gooBlock, CallbackInfo ci) {
        // Replace the default progress rendering only while a shader pack is active
        if (IrisApi.getInstance().isShaderPackInUse()) {
            GooShaderCompatibility.renderProgress(direction, level, pos, pose, buffers, light, color, progress, state, gooBlock.getTier());
            ci.cancel();
        }
    }

    /**
     * This one is unconditional: the original floating-item render never runs, with or without
     * shaders.
     */
    @Inject(method = "renderFloatingItem", at = @At("HEAD"), cancellable = true)
    private void dc$feedingHint(GooBlockBE_Base gooBlock, PoseStack pose, MultiBufferSource buffers, float partialTick, int light, CallbackInfo ci) {
        GooShaderCompatibility.renderFood(gooBlock, pose, buffers, partialTick, light);
        ci.cancel();
    }
}
