// Stand-in for Minecraft's ItemRenderer: the baked model of each item; drawing puts each quad's corners into the consumer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.model.data.ModelData;

public class ItemRenderer {
    public final Map<Item, BakedModel> models = new HashMap<>();

    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Unknown items give null here, not Minecraft's missing model.
        return models.get(stack.getItem());
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay, BakedModel model) {
        // Context and hand are ignored and no transform is applied, unlike Minecraft.
        renderModelLists(model, stack, light, overlay, pose, buffers.getBuffer(RenderType.entityTranslucent(TextureAtlas.LOCATION_BLOCKS)));
    }

    public void renderModelLists(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer out) {
        // Only the six sided quad lists are read; Minecraft also draws the quads with no side.
        for (Direction side : Direction.values()) {
            for (BakedQuad quad : model.getQuads(null, side, RandomSource.create(42L), ModelData.EMPTY, null)) {
                int[] v = quad.getVertices();
                int stride = v.length / 4;
                for (int corner = 0; corner < 4; corner++) {
                    int at = corner * stride;
                    out.addVertex(pose.last(), Float.intBitsToFloat(v[at]), Float.intBitsToFloat(v[at + 1]), Float.intBitsToFloat(v[at + 2]))
                            .setColor(1.0F, 1.0F, 1.0F, 1.0F)
                            .setUv(Float.intBitsToFloat(v[at + 4]), Float.intBitsToFloat(v[at + 5]))
                            .setOverlay(overlay)
                            .setLight(light)
                            .setNormal(pose.last(), side.getStepX(), side.getStepY(), side.getStepZ());
                }
            }
        }
    }
}
