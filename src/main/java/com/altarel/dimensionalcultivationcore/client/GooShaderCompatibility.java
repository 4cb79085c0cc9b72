/*
 * Draws two client-side overlays for goo blocks. renderProgress turns the remaining time into a
 * fractional goo-pattern stage. For each face it draws the previous stage's quads at full alpha,
 * then fades in only the texels the current stage adds. It does this with rectangle masks built by
 * sampling sprite alpha. Masks are cached per quad pair and dropped when the block atlas is
 * rebuilt. renderFood cycles through the tier's revive-food tag and draws that item on all six
 * sides with a pulsing alpha.
 */
package com.altarel.dimensionalcultivationcore.client;

import com.direwolf20.justdirethings.client.renderers.DireVertexConsumer;
import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;
import com.direwolf20.justdirethings.common.blocks.gooblocks.GooPatternBlock;
import com.direwolf20.justdirethings.setup.Registration;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.joml.Vector3f;

/**
 * Renders goo pattern progress as masked quads split between the current and previous stage,
 * and the tier's revive food on every side of a goo block.
 */
public final class GooShaderCompatibility {

    // Cached masks are keyed by the current and previous quad pair.
    private record Key(BakedQuad current, BakedQuad previous) {}

    /**
     * A sub-rectangle of a quad in the quad's own 0..1 coordinates: s runs from corner 0 toward
     * corner 1, and t from corner 0 toward corner 3.
     */
    private record Rect(float s0, float t0, float s1, float t1) {}

    /**
     * Holds at most 256 entries by clearing everything when full. Also cleared whenever
     * atlasGeneration changes.
     */
    private static final Map<Key, List<Rect>> MASKS = new HashMap<>();
    /**
     * The missing-texture sprite's contents object, used as an identity marker. A different object
     * means the block atlas was rebuilt, so cached masks built from old quads are thrown away.
     */
    private static SpriteContents atlasGeneration;
    private static final Direction[] SIDES = Direction.values();
    /**
     * WORLD_FACES[facing][face] is the world direction a model face points to after the model is
     * rotated by facing's rotation. The direction is snapped to the nearest axis.
     */
    private static final Direction[][] WORLD_FACES = rotatedFaces();
    /**
     * The tag for tier t is at index t-1, covering tiers 1 to 4.
     */
    private static final List<TagKey<Item>> FOOD_TAGS = IntStream.rangeClosed(1, 4)
            .mapToObj(t -> TagKey.create(Registries.ITEM,
                    ResourceLocation.fromNamespaceAndPath("justdirethings", "goo_revive_tier_" + t)))
            .toList();

    private GooShaderCompatibility() {}

    private static Direction[][] rotatedFaces() {
        var result = new Direction[6][6];
        for (var facing : SIDES) {
            for (var face : SIDES) {
                var normal = new Vector3f(face.getStepX(), face.getStepY(), face.getStepZ())
                        .rotate(facing.getRotation());
                result[facing.ordinal()][face.ordinal()] = Direction.getNearest(
                        normal.x, normal.y, normal.z);
            }
        }
        return result;
    }

    /** Converts the remaining time back to progress across the goo stages. */
    public static void renderProgress(Direction direction, Level level, BlockPos pos, PoseStack pose,
                                      MultiBufferSource buffers, int overlay, int remaining, int duration,
                                      BlockState state, int tier) {
        // Draws nothing with no level or once time has run out. A non-positive duration also draws
        // nothing, which keeps the division below safe.
        if (level == null || duration <= 0 || remaining <= 0) return;

        var mc = Minecraft.getInstance();
        // The sprite contents are compared by identity only, to spot an atlas reload.
        var generation = mc.getModelManager().getAtlas(TextureAtlas.LOCATION_BLOCKS)
                .getSprite(MissingTextureAtlasSprite.getLocation()).contents();
        if (atlasGeneration != generation) {
            MASKS.clear();
            atlasGeneration = generation;
        }

        int stages = GooPatternBlock.GOOSTAGE.getPossibleValues().size();
        // Progress runs from 0 toward the number of stages and is capped just below it, so stage
        // never equals stages. For example, with 4 stages, remaining 30 of duration 100 gives
        // 0.7*4 = 2.8: stage 2, with the current stage fading in at alpha 0.8.
        float progress = Mth.clamp(1.0F - (float) remaining / duration, 0.0F, 0.999999F) * stages;
        int stage = (int) progress;
        var base = Registration.GooPatternBlock.get().defaultBlockState();
        var current = base.setValue(GooPatternBlock.GOOSTAGE, stage);
        // Stage 0 has no previous stage, so it is drawn alone with its fade.
        var previous = stage > 0 ? base.setValue(GooPatternBlock.GOOSTAGE, stage - 1) : null;

        var dispatcher = mc.getBlockRenderer();
        var currentModel = dispatcher.getBlockModel(current);
        var previousModel = previous == null ? null : dispatcher.getBlockModel(previous);
        var gooModel = dispatcher.getBlockModel(state);
        var fallbackSprite = gooModel.getParticleIcon(ModelData.EMPTY);
        // The fixed seed is reset before every getQuads call, so each model picks the same
        // variants every frame and the quad lists line up by index.
        var random = RandomSource.create(42L);
        // A translucent render type, because the fading quads and masks rely on alpha.
        var consumer = buffers.getBuffer(RenderType.entityTranslucent(TextureAtlas.LOCATION_BLOCKS));

        pose.pushPose();
        try {
            // Everything is drawn one block over in direction, matching the light lookups at
            // pos.relative(direction).
            pose.translate(direction.getStepX(), direction.getStepY(), direction.getStepZ());
            // Expand slightly with the tier, centred on the block.
            float expansion = tier / 1000.0F;
            // For example, tier 2 gives an expansion of 0.002: shifting by -0.001 and then scaling
            // by 1.002 makes the cube span -0.001 to 1.001.
            pose.translate(-expansion / 2, -expansion / 2, -expansion / 2);
            pose.scale(1.0F + expansion, 1.0F + expansion, 1.0F + expansion);
            pose.translate(0.5, 0.5, 0.5);
            // Rotates the model about the block centre by direction's rotation.
            pose.mulPose(direction.getRotation());
            pose.translate(-0.5, -0.5, -0.5);
            for (var face : SIDES) {
                // face is in model space, so WORLD_FACES turns it into the world side to sample
                // light from, next to the drawn block.
                int light = LevelRenderer.getLightColor(level,
                        pos.relative(direction).relative(WORLD_FACES[direction.ordinal()][face.ordinal()]));
                random.setSeed(42L);
                var quads = currentModel.getQuads(current, face, random, ModelData.EMPTY, null);
                random.setSeed(42L);
                var previousQuads = previousModel == null ? List.<BakedQuad>of()
                        : previousModel.getQuads(previous, face, random, ModelData.EMPTY, null);
                random.setSeed(42L);
                var gooQuads = gooModel.getQuads(state, face, random, ModelData.EMPTY, null);
                // The goo block's first quad on this face supplies the texture. The particle icon
                // is used when the face has no quads.
                var sprite = gooQuads.isEmpty() ? fallbackSprite : gooQuads.getFirst().getSprite();
                for (int i = 0; i < quads.size(); i++) {
                    var q = quads.get(i);
                    // Quads are paired with the previous stage by index. Extra current quads have
                    // no partner and are masked only by their own alpha.
                    var old = i < previousQuads.size() ? previousQuads.get(i) : null;
                    // The previous stage is drawn opaque underneath. The current quad then covers
                    // only texels the previous quad did not already cover.
                    if (old != null) draw(old, null, sprite, pose, consumer, light, overlay, 1.0F);
                    draw(q, old, sprite, pose, consumer, light, overlay, progress - stage);
                }
            }
        } finally {
            pose.popPose();
        }
    }

    private static float vertex(BakedQuad q, int corner, int offset) {
        int[] v = q.getVertices();
        // Each of the four corners takes a quarter of the packed int array. offset picks the
        // element within a corner: 0 to 2 for position and 4 to 5 for UV, as used here.
        return Float.intBitsToFloat(v[corner * (v.length / 4) + offset]);
    }

    private static float interpolate(BakedQuad q, int offset, float s, float t) {
        float a = vertex(q, 0, offset);
        // Affine interpolation from corner 0 along the edges toward corners 1 and 3, assuming the
        // quad is a parallelogram. For example, s=t=0.5 gives the midpoint of corners 1 and 3.
        return a + (vertex(q, 1, offset) - a) * s + (vertex(q, 3, offset) - a) * t;
    }

    private static boolean covered(BakedQuad q, float s, float t) {
        if (q == null) return false;
        var sprite = q.getSprite();
        // Maps the interpolated atlas UV back to a texel in the sprite's first frame, clamped to
        // the sprite's bounds.
        int x = Mth.clamp((int) (sprite.getUOffset(interpolate(q, 4, s, t))
                * sprite.contents().width()), 0, sprite.contents().width() - 1);
        int y = Mth.clamp((int) (sprite.getVOffset(interpolate(q, 5, s, t))
                * sprite.contents().height()), 0, sprite.contents().height() - 1);
        // A texel counts as covered when its alpha is at least 26 of 255, about 10 percent. A null
        // quad covers nothing.
        return sprite.getPixelRGBA(0, x, y) >>> 24 >= 26;
    }

    private static List<Rect> mask(BakedQuad q, BakedQuad old) {
        var key = new Key(q, old);
        var cached = MASKS.get(key);
        if (cached != null) return cached;
        // Samples an n-by-n grid at texel centres, where n is the larger sprite side capped at
        // 128. For example, a 16x16 sprite gives 256 samples per quad pair.
        int n = Math.min(128, Math.max(q.getSprite().contents().width(), q.getSprite().contents().height()));
        var rows = new ArrayList<Rect>();
        var previousRow = Map.<Integer, Integer> of();
        // Merges runs row by row. Each run of filled samples becomes a rectangle, and a run with
        // exactly the same start and end as one in the row above extends that rectangle downward
        // instead.
        for (int y = 0; y < n; y++) {
            var nextRow = new HashMap<Integer, Integer>();
            int start = -1;
            // x runs one past n, so a run that reaches the right edge is still closed, at x == n.
            for (int x = 0; x <= n; x++) {
                float s = (x + 0.5F) / n;
                float t = (y + 0.5F) / n;
                boolean filled = x < n && covered(q, s, t) && !covered(old, s, t);
                if (filled && start < 0) start = x;
                if (!filled && start >= 0) {
                    // Encodes start and end as one key that is unique because end is at most n.
                    // For example, n=16, start 3 and end 7 give 3*17+7 = 58.
                    int span = start * (n + 1) + x;
                    var index = previousRow.get(span);
                    if (index == null) {
                        index = rows.size();
                        rows.add(new Rect((float) start / n, (float) y / n, (float) x / n, (float) (y + 1) / n));
                    } else {
                        var oldRow = rows.get(index);
                        rows.set(index, new Rect(oldRow.s0, oldRow.t0, oldRow.s1, (float) (y + 1) / n));
                    }
                    // Only runs from this row can be extended by the next row, so an empty row
                    // breaks the chain.
                    nextRow.put(span, index);
                    start = -1;
                }
            }
            previousRow = nextRow;
        }
        // The whole cache is dropped at 256 entries rather than evicting a single entry.
        if (MASKS.size() >= 256) MASKS.clear();
        var result = List.copyOf(rows);
        MASKS.put(key, result);
        return result;
    }

    private static void draw(BakedQuad q, BakedQuad old, TextureAtlasSprite sprite, PoseStack pose,
                             VertexConsumer out, int light, int overlay, float alpha) {
        // Zero alpha, as at the very start of a stage, skips building the mask.
        if (alpha <= 0.0F) return;
        // Each rectangle becomes one quad with corners s0t0, s1t0, s1t1, s0t1. This follows the
        // source quad's corner order 0, 1, 2, 3 in s-t space.
        for (var r : mask(q, old)) {
            emit(q, sprite, pose, out, r.s0, r.t0, light, overlay, alpha);
            emit(q, sprite, pose, out, r.s1, r.t0, light, overlay, alpha);
            emit(q, sprite, pose, out, r.s1, r.t1, light, overlay, alpha);
            emit(q, sprite, pose, out, r.s0, r.t1, light, overlay, alpha);
        }
    }

    private static void emit(BakedQuad q, TextureAtlasSprite sprite, PoseStack pose, VertexConsumer out,
                             float s, float t, int light, int overlay, float alpha) {
        // Position and UV are interpolated at (s, t). The UV is taken as an offset within the
        // pattern quad's sprite and mapped into the goo sprite, so the goo texture replaces the
        // pattern texture.
        var normal = q.getDirection();
        out.addVertex(pose.last(), interpolate(q, 0, s, t), interpolate(q, 1, s, t), interpolate(q, 2, s, t))
                .setColor(1.0F, 1.0F, 1.0F, alpha)
                .setUv(sprite.getU(q.getSprite().getUOffset(interpolate(q, 4, s, t))),
                        sprite.getV(q.getSprite().getVOffset(interpolate(q, 5, s, t))))
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(pose.last(), normal.getStepX(), normal.getStepY(), normal.getStepZ());
    }

    /** Cycles through the tier's revive foods every 72 ticks with a pulsing alpha. */
    public static void renderFood(GooBlockBE_Base goo, PoseStack pose, MultiBufferSource buffers,
                                  float partial, int light) {
        var level = goo.getLevel();
        var tier = goo.getTier();
        // Only tiers 1 to 4 have a food tag.
        if (level == null || tier < 1 || tier > 4) return;
        var foods = BuiltInRegistries.ITEM.getTag(FOOD_TAGS.get(tier - 1)).orElse(null);
        // A missing or empty tag draws nothing, which also keeps the modulo below from dividing by
        // zero.
        if (foods == null || foods.size() == 0) return;

        long time = level.getGameTime();
        // Each food shows for 72 ticks. For example, game time 200 with 3 foods gives index
        // floorMod(2, 3) = 2.
        var stack = new ItemStack(foods.get(Math.floorMod(time / 72L, foods.size())));
        float cycle = (time % 72 + partial) / 72.0F;
        // A cosine pulse takes alpha from 0.25 at the start of each 72-tick cycle to 1.0 at
        // mid-cycle. For example, cycle 0.25 gives 0.25 + 0.75*0.5 = 0.625.
        float alpha = 0.25F + 0.75F
                * (float) (0.5 - 0.5 * Math.cos(Math.PI * 2.0 * cycle));
        var mc = Minecraft.getInstance();
        var itemRenderer = mc.getItemRenderer();
        var model = itemRenderer.getModel(stack, level, null, 0);
        // Block items sit further from the face and further off-centre than flat items.
        boolean block = stack.getItem() instanceof BlockItem;
        double nudge = block ? 0.1 : 0.05;
        double offset = block ? 0.12 : 0.025;
        for (var face : SIDES) {
            pose.pushPose();
            try {
                // Each case puts the item just beyond one face, shifted by nudge, and turns it
                // toward that side.
                switch (face) {
                    case UP -> {
                        pose.translate(0.5, 1.0 + offset, 0.5 - nudge);
                        pose.mulPose(Axis.XP.rotationDegrees(90));
                    }
                    case DOWN -> {
                        pose.translate(0.5, -offset, 0.5 + nudge);
                        pose.mulPose(Axis.XN.rotationDegrees(90));
                    }
                    case NORTH -> {
                        pose.translate(0.5, 0.5 - nudge, -offset);
                        pose.mulPose(Axis.YP.rotationDegrees(180));
                    }
                    case SOUTH -> pose.translate(0.5, 0.5 - nudge, 1.0 + offset);
                    case WEST -> {
                        pose.translate(-offset, 0.5 - nudge, 0.5);
                        pose.mulPose(Axis.YP.rotationDegrees(90));
                    }
                    case EAST -> {
                        pose.translate(1.0 + offset, 0.5 - nudge, 0.5);
                        pose.mulPose(Axis.YP.rotationDegrees(-90));
                    }
                }
                pose.scale(0.6F, 0.6F, 0.6F);
                // Custom-renderer items take the normal item path and never receive alpha. Other
                // models are drawn pass by pass into a DireVertexConsumer that is given alpha.
                if (model.isCustomRenderer()) {
                    itemRenderer.render(stack, ItemDisplayContext.GROUND, false, pose,
                            buffers, light, OverlayTexture.NO_OVERLAY, model);
                } else {
                    var transformed = ClientHooks.handleCameraTransforms(
                            pose, model, ItemDisplayContext.GROUND, false);
                    // Recentres the model after the GROUND camera transform, before its quads are
                    // drawn.
                    pose.translate(-0.5, -0.5, -0.5);
                    var out = new DireVertexConsumer(buffers.getBuffer(
                            RenderType.entityTranslucent(TextureAtlas.LOCATION_BLOCKS)), alpha);
                    for (var pass : transformed.getRenderPasses(stack, true)) {
                        itemRenderer.renderModelLists(pass, stack, light, OverlayTexture.NO_OVERLAY,
                                pose, out);
                    }
                }
            } finally {
                pose.popPose();
            }
        }
    }
}
