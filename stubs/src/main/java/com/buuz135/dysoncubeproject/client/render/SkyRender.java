// Stand-in for Dyson Cube Project's SkyRender: after the sky, turns to the sun, moves out and draws the sphere body (30) and its hex pattern (25) as quads, then flushes.
package com.buuz135.dysoncubeproject.client.render;

import com.buuz135.dysoncubeproject.client.DCPRenderTypes;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(modid = "dysoncubeproject", value = Dist.CLIENT)
public final class SkyRender {
    public static final RenderType BODY = new RenderType("dysoncubeproject:sphere");

    private SkyRender() {
    }

    @SubscribeEvent
    public static void onRenderStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) {
            return;
        }
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
        pose.pushPose();
        pose.mulPose(Axis.XP.rotationDegrees(90.0F));
        pose.translate(0.0F, 100.0F, 0.0F);
        quad(pose, buffers.getBuffer(BODY), 30.0F);
        quad(pose, buffers.getBuffer(DCPRenderTypes.holoHex()), 25.0F);
        buffers.endBatch(BODY);
        pose.popPose();
    }

    private static void quad(PoseStack pose, VertexConsumer out, float size) {
        out.addVertex(pose.last(), -size, 0.0F, -size);
        out.addVertex(pose.last(), size, 0.0F, -size);
        out.addVertex(pose.last(), size, 0.0F, size);
        out.addVertex(pose.last(), -size, 0.0F, size);
    }
}
