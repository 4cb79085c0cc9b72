/*
 * Tests rendering fixes for block scenes and models: the top texture chosen for compressed blocks,
 * quad depths for machine casing models, a boss model's translucent preview, and cleanup when a
 * framebuffer scene render fails. FailingScene throws from drawWorld, and optionally from
 * resetCamera, so the tests can check that the framebuffer ends unbound and the camera reset after
 * each failure.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowdragmc.lowdraglib2.client.scene.FBOWorldSceneRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import dev.shadowsoffire.hostilenetworks.client.WeirdRenderThings;
import es.degrassi.mmreborn.client.integration.athena.model.casing.CasingBakedModel;
import es.degrassi.mmreborn.client.integration.athena.utils.CtmUtils;
import es.degrassi.mmreborn.client.integration.athena.utils.MMRAthenaQuad;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import thedarkcolour.exdeorum.client.RenderUtil;
import thedarkcolour.exdeorum.client.ter.CompressedSieveRenderer;
import twilightforest.client.model.entity.KnightPhantomModel;
import twilightforest.entity.boss.KnightPhantom;

class BlockSceneRenderMixinsTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Looks the block up by id and registers a plain block only when it is absent, so ids already
     * registered keep their own block.
     */
    static Block block(String id) {
        ResourceLocation key = ResourceLocation.parse(id);
        return BuiltInRegistries.BLOCK.getOptional(key).orElseGet(() ->
                Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of())));
    }

    private static TextureAtlasSprite sprite(ResourceLocation id) {
        // Builds a 16 by 16 sprite with blank pixels. The sprites used below differ only in their
        // id.
        return new TextureAtlasSprite(new SpriteContents(id, 16, 16, new int[256]), 0, 0, 1, 1);
    }

    @Test
    void compressedBlocksShowTheirMaterialFlatAndMmrQuadsSitOnTheirOwnDepth() {
        TextureAtlasSprite layer = sprite(ResourceLocation.parse("allthecompressed:block/layer_2"));
        TextureAtlasSprite stone = sprite(ResourceLocation.parse("minecraft:block/stone"));
        // The UP face lists a layer sprite, the missing-texture sprite and stone, in that order. A
        // compressed stone block must pick stone, layered_stone must pick the layer sprite, and
        // the compressed sieve must not render its contents in 3D.
        BakedModel model = new SimpleBakedModel(Map.of(Direction.UP, List.of(new BakedQuad(new int[32], Direction.UP, layer),
                new BakedQuad(new int[32], Direction.UP, sprite(MissingTextureAtlasSprite.getLocation())),
                new BakedQuad(new int[32], Direction.UP, stone))), stone);
        assertSame(stone, RenderUtil.getTopTexture(block("allthecompressed:stone_2x"), model));
        assertSame(layer, RenderUtil.getTopTexture(block("exdeorum:layered_stone"), model));
        assertFalse(new CompressedSieveRenderer().shouldContentsRender3d());

        // athenaQuadWithState with first argument 5 is expected to give depth -8/4096, and with 4
        // a depth of zero. withSprite keeps a depth of -0.5 but turns -0.001 into -0.25/64. The
        // casing model reports only faces that have quads, dropping the empty DOWN list.
        assertEquals(-8.0F / 4096.0F, CtmUtils.athenaQuadWithState(5, null, Direction.UP, false, false, false, 0, 0, 1, 1, 0, 0).depth());
        assertEquals(0.0F, CtmUtils.athenaQuadWithState(4, null, Direction.UP, false, false, false, 0, 0, 1, 1, 0, 0).depth());
        assertEquals(-0.25F / 64.0F, MMRAthenaQuad.withSprite(1, -0.001F, 0).depth());
        assertEquals(-0.5F, MMRAthenaQuad.withSprite(1, -0.5F, 0).depth());
        assertEquals(List.of(Direction.UP), new CasingBakedModel(Map.of(Direction.UP, List.of("quad"), Direction.DOWN, List.of())).getQuads());
    }

    @Test
    void knightPhantomPreviewIsDrawnChargingOnlyInTranslucentPreviews() {
        KnightPhantomModel model = new KnightPhantomModel();
        // Without the translucent flag the charging preview is not drawn. The finally block
        // restores the static flag, so a failed assertion cannot leave later renders translucent.
        model.setupAnim(new KnightPhantom(false));
        assertFalse(model.renderToBuffer());
        WeirdRenderThings.translucent = true;
        try {
            assertTrue(model.renderToBuffer());
        } finally {
            WeirdRenderThings.translucent = false;
        }
    }

    private static final class FailingScene extends FBOWorldSceneRenderer {
        /**
         * The exact instance is kept so the test can check that drawScene rethrows this exception
         * rather than a wrapper.
         */
        private final RuntimeException failure = new IllegalStateException("block renderer failed");
        private final RuntimeException resetFailure;

        FailingScene(RuntimeException resetFailure) {
            this.resetFailure = resetFailure;
        }

        @Override
        protected void drawWorld() {
            throw failure;
        }

        @Override
        protected void resetCamera() {
            super.resetCamera();
            // A non-null resetFailure makes the camera reset throw after the normal reset runs.
            // This lets the test check that such a failure is attached to the draw failure rather
            // than replacing it.
            if (resetFailure != null) {
                throw resetFailure;
            }
        }
    }

    @Test
    void failedScenePassesResetTheCameraAndUnbindTheFramebuffer() {
        FailingScene scene = new FailingScene(null);
        // drawScene must rethrow the draw failure and still leave no framebuffer bound and the
        // camera unset.
        assertSame(scene.failure, assertThrows(IllegalStateException.class, () -> scene.drawScene(new PoseStack(), 0, 0, 64, 64, 0, 0)));
        assertNull(scene.bound);
        assertFalse(scene.cameraSet);
        // Both coordinate conversions must throw IllegalStateException in this state and still
        // leave nothing bound.
        assertThrows(IllegalStateException.class, () -> scene.screenPos2BlockPosFace(0, 0, 0, 0, 64, 64));
        assertThrows(IllegalStateException.class, () -> scene.blockPos2ScreenPos(BlockPos.ZERO, false, 0, 0, 64, 64));
        assertNull(scene.bound);

        RuntimeException resetFailure = new UnsupportedOperationException("camera");
        FailingScene broken = new FailingScene(resetFailure);
        // When resetting the camera also fails, the draw failure still surfaces, carrying the
        // reset failure as its only suppressed exception.
        var thrown = assertThrows(IllegalStateException.class, () -> broken.blockPos2ScreenPos(BlockPos.ZERO, false, 0, 0, 64, 64));
        assertArrayEquals(new Throwable[] {resetFailure}, thrown.getSuppressed());
        assertNull(broken.bound);
    }
}
