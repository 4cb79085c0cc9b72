/*
 * Checks how the goo block renderer draws progress and floating revive food, with and without a
 * shader pack reported in use. Fixtures build 16x16 sprites whose alpha depends only on the pixel
 * column, wrap them in one-quad top-face models and put those into the block and item renderers'
 * model maps. Every recorded vertex carries its render type, alpha, position and u, so the tests
 * filter by type and read alpha and u to tell what was drawn. The shader flag lives on a shared
 * API instance and is switched off after each test.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.direwolf20.justdirethings.client.blockentityrenders.baseber.GooBlockRender_Base;
import com.direwolf20.justdirethings.common.blockentities.basebe.GooBlockBE_Base;
import com.direwolf20.justdirethings.common.blocks.gooblocks.GooPatternBlock;
import com.direwolf20.justdirethings.setup.Registration;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GooShaderRenderTest {
    /**
     * Render type used to pick out the progress and food vertices from everything recorded.
     */
    private static final RenderType BLOCKS = RenderType.entityTranslucent(TextureAtlas.LOCATION_BLOCKS);
    private final Minecraft mc = Minecraft.getInstance();
    private final GooBlockRender_Base renderer = new GooBlockRender_Base();
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD);
    /**
     * Default state of an unregistered block; it serves as the goo block's state and as the key
     * for its model.
     */
    private final BlockState gooState = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @AfterEach
    void shadersOff() {
        // The flag sits on a shared instance, so without this reset a shader test would leak into
        // the next one.
        IrisApi.getInstance().shaderPackInUse = false;
    }

    /**
     * Fills a 16x16 pixel array with RGB zero and alpha taken from alphaAtX of the column, shifted
     * into the top byte; the sprite covers u from u0 to u0 + 0.5 and v from 0 to 1, so two sprites
     * can be told apart by u.
     */
    private static TextureAtlasSprite sprite(String id, float u0, IntUnaryOperator alphaAtX) {
        int[] pixels = new int[256];
        // i % 16 is the column; with x < 8 ? 255 : 0, columns 0 to 7 are opaque and 8 to 15
        // transparent.
        Arrays.setAll(pixels, i -> alphaAtX.applyAsInt(i % 16) << 24);
        return new TextureAtlasSprite(new SpriteContents(ResourceLocation.parse(id), 16, 16, pixels), u0, 0.0F, u0 + 0.5F, 1.0F);
    }

    /**
     * Builds one upward quad at height 1 over the unit square, eight ints per vertex: x, y, z, a
     * zero, u, v and two zeros, each stored as the raw bits of its float.
     */
    private static SimpleBakedModel topFace(TextureAtlasSprite sprite) {
        float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        int[] vertices = new int[32];
        for (int c = 0; c < 4; c++) {
            float[] at = {corners[c][0], 1.0F, corners[c][1], 0, sprite.getU(corners[c][0]), sprite.getV(corners[c][1]), 0, 0};
            for (int i = 0; i < 8; i++) {
                vertices[c * 8 + i] = Float.floatToRawIntBits(at[i]);
            }
        }
        return new SimpleBakedModel(Map.of(Direction.UP, List.of(new BakedQuad(vertices, Direction.UP, sprite))), sprite);
    }

    private GooBlockBE_Base goo(int tier) {
        // No block entity type and the origin position; the level is set so the renderer can read
        // the game time from it.
        var goo = new GooBlockBE_Base(null, BlockPos.ZERO, gooState, tier);
        goo.setLevel(level);
        return goo;
    }

    private List<MultiBufferSource.BufferSource.Vertex> drawn(RenderType type) {
        return buffers.drawn.stream().filter(vertex -> vertex.type.equals(type)).toList();
    }

    /**
     * Clears earlier vertices, then renders the upward face with the given remaining value against
     * 100, for a tier-1 goo.
     */
    private void progress(int remaining) {
        buffers.drawn.clear();
        renderer.renderTextures(Direction.UP, level, BlockPos.ZERO, new PoseStack(), buffers, 0xF000F0, remaining, 100, gooState, goo(1));
    }

    private void patternModels() {
        BlockState base = Registration.GooPatternBlock.get().defaultBlockState();
        var models = mc.getBlockRenderer().models;
        // Stages 0 and 2 are fully opaque, while stage 1 is opaque only on its left half, so the
        // part a stage adds can be seen as a half-quad.
        models.put(base.setValue(GooPatternBlock.GOOSTAGE, 0), topFace(sprite("justdirethings:block/goo_0", 0.0F, x -> 255)));
        models.put(base.setValue(GooPatternBlock.GOOSTAGE, 1), topFace(sprite("justdirethings:block/goo_1", 0.0F, x -> x < 8 ? 255 : 0)));
        models.put(base.setValue(GooPatternBlock.GOOSTAGE, 2), topFace(sprite("justdirethings:block/goo_2", 0.0F, x -> 255)));
        // The goo block model has no quads, only a particle sprite at u 0.5.
        models.put(gooState, new SimpleBakedModel(Map.of(), sprite("justdirethings:block/goo_block", 0.5F, x -> 255)));
    }

    @Test
    void underShadersProgressFadesInWhatTheStageAddsAndReviveFoodCyclesEvery72Ticks() {
        patternModels();
        IrisApi.getInstance().shaderPackInUse = true;
        // 30 remaining gives two quads: four vertices at full alpha and four at 0.8, and the faded
        // quad starts at x 0.5, where the stage-1 sprite is transparent; no pattern vertices are
        // drawn.
        progress(30);
        var quads = drawn(BLOCKS);
        assertEquals(8, quads.size());
        quads.subList(0, 4).forEach(vertex -> assertEquals(1.0F, vertex.alpha));
        quads.subList(4, 8).forEach(vertex -> assertEquals(0.8F, vertex.alpha, 1e-4));
        assertEquals(0.5F, quads.subList(4, 8).stream().map(v -> v.position.x()).min(Float::compare).orElseThrow(), 1e-2);
        assertTrue(drawn(GooBlockRender_Base.PATTERN).isEmpty());

        TagKey<Item> tag = TagKey.create(Registries.ITEM, ResourceLocation.parse("justdirethings:goo_revive_tier_1"));
        for (String id : List.of("apple", "carrot")) {
            ResourceLocation key = ResourceLocation.fromNamespaceAndPath("goo_test", id);
            // Foods are registered once, then added straight into the tier-1 revive tag; the apple
            // sprite starts at u 0 and the carrot sprite at u 0.5.
            Item food = BuiltInRegistries.ITEM.getOptional(key).orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties())));
            BuiltInRegistries.ITEM.tagIds(tag).add(key);
            mc.getItemRenderer().models.put(food, topFace(sprite("goo_test:item/" + id, id.equals("apple") ? 0.0F : 0.5F, x -> 255)));
        }
        // Each row holds the game time, the expected alpha and the lowest u expected: apple at 0
        // and 144, fully opaque apple at 36 and carrot at 72.
        float[][] expected = {{0, 0.25F, 0.0F}, {36, 1.0F, 0.0F}, {72, 0.25F, 0.5F}, {144, 0.25F, 0.0F}};
        for (float[] at : expected) {
            level.setGameTime((long) at[0]);
            buffers.drawn.clear();
            renderer.renderFloatingItem(goo(1), new PoseStack(), buffers, 0.0F, 0xF000F0);
            // Every frame draws 24 block vertices, and all of them share the row's alpha and fall
            // within its half of the u range.
            assertEquals(24, drawn(BLOCKS).size());
            for (var vertex : buffers.drawn) {
                assertEquals(at[1], vertex.alpha, 1e-4);
                assertTrue(vertex.u >= at[2] && vertex.u <= at[2] + 0.5F);
            }
        }
    }

    @Test
    void progressAndFoodDrawOnlyWhatTheyHave() {
        patternModels();
        // Without shaders the same progress records only a single entry, of the pattern render
        // type.
        progress(30);
        assertEquals(List.of(GooBlockRender_Base.PATTERN), buffers.drawn.stream().map(vertex -> vertex.type).toList());
        IrisApi.getInstance().shaderPackInUse = true;
        // Zero remaining draws nothing at all, and 90 remaining draws one quad at alpha 0.4.
        progress(0);
        assertTrue(buffers.drawn.isEmpty());
        progress(90);
        assertEquals(4, drawn(BLOCKS).size());
        buffers.drawn.forEach(vertex -> assertEquals(0.4F, vertex.alpha, 1e-4));
        buffers.drawn.clear();
        // Tiers 5 and 4 have no foods in their revive tags here, so nothing is drawn for them.
        renderer.renderFloatingItem(goo(5), new PoseStack(), buffers, 0.0F, 0xF000F0);
        renderer.renderFloatingItem(goo(4), new PoseStack(), buffers, 0.0F, 0xF000F0);
        assertTrue(buffers.drawn.isEmpty());
    }
}
