// Stand-in for Draconic Evolution's reactor renderer: the core and its transparent shell, one vertex each, in their render types.
package com.brandon3055.draconicevolution.client.render.tile;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorCore;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class RenderTileReactorCore {
    public static final RenderType CORE = RenderType.entityTranslucent(
            ResourceLocation.fromNamespaceAndPath("draconicevolution", "textures/block/reactor/core.png"));
    public static final RenderType SHELL = RenderType.entityTranslucent(
            ResourceLocation.fromNamespaceAndPath("draconicevolution", "textures/block/reactor/shield.png"));

    public void render(TileReactorCore tile, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // This stub adds one vertex at the block centre with only its light set, where Draconic
        // Evolution's renderer draws the whole reactor core model.
        buffers.getBuffer(CORE).addVertex(pose.last(), 0.5F, 0.5F, 0.5F).setLight(light);
    }

    public void renderTransparent(TileReactorCore tile, float partialTick, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay) {
        buffers.getBuffer(SHELL).addVertex(pose.last(), 0.5F, 0.5F, 0.5F).setLight(light);
    }

    public boolean shouldRender(TileReactorCore tile, Vec3 camera) {
        double dx = tile.getBlockPos().getX() + 0.5 - camera.x;
        double dy = tile.getBlockPos().getY() + 0.5 - camera.y;
        double dz = tile.getBlockPos().getZ() + 0.5 - camera.z;
        return dx * dx + dy * dy + dz * dz < 64.0 * 64.0;
    }
}
