// Stand-in for Just Dire Things' goo block renderer: its own progress pattern and floating item, one vertex each in their render types.
package com.direwolf20.justdirethings.client.blockentityrenders.baseber;

import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class GooBlockRender_Base {
    public static final RenderType PATTERN = RenderType.entityTranslucent(
            ResourceLocation.fromNamespaceAndPath("justdirethings", "textures/block/goo_pattern.png"));
    public static final RenderType FLOATING_ITEM = new RenderType("justdirethings:floating_item");

    public void renderTextures(Direction direction, Level level, BlockPos pos, PoseStack pose, MultiBufferSource buffers, int light,
            int color, int progress, BlockState state, GooBlockBE_Base gooBlock) {
        buffers.getBuffer(PATTERN).addVertex(pose.last(), direction.getStepX(), direction.getStepY(), direction.getStepZ()).setLight(light);
    }

    public void renderFloatingItem(GooBlockBE_Base gooBlock, PoseStack pose, MultiBufferSource buffers, float partialTick, int light) {
        buffers.getBuffer(FLOATING_ITEM).addVertex(pose.last(), 0.5F, 1.5F, 0.5F).setLight(light);
    }
}
