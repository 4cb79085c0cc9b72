/*
 * Checks how the Dyson sphere sky rendering and the Iris shader-skip rules behave when level
 * render stages are posted on the NeoForge bus. drawAt returns the positions of one render type's
 * vertices added by a single stage event, and centre takes a quad's midpoint, so tests can measure
 * size and placement. Iris state (shader pack flag, pipeline, skip list, shadow flag) is static
 * and set directly by the tests. shadersOff resets all four after each test so one test's shader
 * setup cannot leak into the next.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.dysoncubeproject.client.DCPRenderTypes;
import com.buuz135.dysoncubeproject.client.render.SkyRender;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.irisshaders.iris.Iris;
import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.pipeline.WorldRenderingPipeline;
import net.irisshaders.iris.shadows.ShadowRenderer;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent.Stage;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class SkyShaderMixinsTest {
    /**
     * Scale factor applied to the 30 and 25 half-widths in the first test's size checks.
     */
    private static final float SCALE = 0.32258064F;
    private final MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @AfterEach
    void shadersOff() {
        IrisApi.getInstance().shaderPackInUse = false;
        Iris.getPipelineManager().pipeline = null;
        Iris.getIrisConfig().skipped.clear();
        ShadowRenderer.ACTIVE = false;
    }

    private List<Vector3f> drawAt(Stage stage, RenderType type) {
        // The list size is remembered before posting, so only vertices this one event added are
        // returned, filtered to the requested render type.
        int from = buffers.drawn.size();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(Vec3.ZERO)));
        return buffers.drawn.subList(from, buffers.drawn.size()).stream()
                .filter(vertex -> vertex.type.equals(type)).map(vertex -> vertex.position).toList();
    }

    private static Vector3f centre(List<Vector3f> quad) {
        // Corners 0 and 2 lie on a quad's diagonal, so their average is its centre.
        return new Vector3f(quad.get(0)).add(quad.get(2)).mul(0.5F);
    }

    @Test
    void dysonSphereIsDrawnSmallerOnTheFarPlaneAndFollowsTheShaderSun() {
        List<Vector3f> body = drawAt(Stage.AFTER_SKY, SkyRender.BODY);
        List<Vector3f> pattern = drawAt(Stage.AFTER_SKY, DCPRenderTypes.holoHex());
        // The first two vertices of each quad lie 2 × half-width × SCALE apart: 30 for the body
        // and 25 for the hex pattern.
        assertEquals(2 * 30.0F * SCALE, body.get(0).distance(body.get(1)), 1e-4);
        assertEquals(2 * 25.0F * SCALE, pattern.get(0).distance(pattern.get(1)), 1e-4);
        Vector3f offset = new Vector3f(-9.677419F, 100.0F, -100.0F);
        // Without shaders, the body's centre equals the offset rotated 90 degrees about X.
        assertEquals(new Matrix4f().rotateX((float) Math.toRadians(90)).transformPosition(new Vector3f(offset)).distance(centre(body)), 0, 1e-3);
        assertEquals(DCPRenderTypes.holoHex(), buffers.ended.getLast());
        // The last two depth-range calls are 1..1 while the sphere is drawn, which puts its
        // fragments at the far plane, and then 0..1, which restores the full range.
        List<double[]> ranges = GL11.DEPTH_RANGES.subList(GL11.DEPTH_RANGES.size() - 2, GL11.DEPTH_RANGES.size());
        assertArrayEquals(new double[] {1.0, 1.0}, ranges.get(0));
        assertArrayEquals(new double[] {0.0, 1.0}, ranges.get(1));

        // A shader pack is in use and the pipeline is built with 30.0F. The AFTER_SKY stage then
        // draws no body, and AFTER_PARTICLES draws it with an extra 30-degree turn about Z.
        IrisApi.getInstance().shaderPackInUse = true;
        Iris.getPipelineManager().pipeline = new WorldRenderingPipeline(30.0F);
        assertTrue(drawAt(Stage.AFTER_SKY, SkyRender.BODY).isEmpty());
        Vector3f turned = new Matrix4f().rotateX((float) Math.toRadians(90)).rotateZ((float) Math.toRadians(30))
                .transformPosition(new Vector3f(offset));
        assertEquals(0, turned.distance(centre(drawAt(Stage.AFTER_PARTICLES, SkyRender.BODY))), 1e-3);
    }

    @Test
    void packShadersOfListedModsAreSkippedOnlyInTheShadowPass() {
        IrisApi.getInstance().shaderPackInUse = true;
        // A shader from a listed mod is kept while the shadow pass is off and skipped while
        // ShadowRenderer.ACTIVE is true.
        ShaderInstance reactor = new ShaderInstance("draconicevolution:reactor_shield");
        assertFalse(reactor.iris$shouldSkipThis());
        ShadowRenderer.ACTIVE = true;
        assertTrue(reactor.iris$shouldSkipThis());
        ShadowRenderer.ACTIVE = false;
        // With the shadow pass off, a vanilla shader and a name that does not parse as a resource
        // location are still reported as skipped.
        assertTrue(new ShaderInstance("minecraft:rendertype_glint").iris$shouldSkipThis());
        assertTrue(new ShaderInstance("Not A Location").iris$shouldSkipThis());
        ShaderInstance sky = new ShaderInstance("dysoncubeproject:sky");
        // Adding the sky shader's id to the config's skipped set makes it skipped outside the
        // shadow pass as well.
        Iris.getIrisConfig().skipped.add(ResourceLocation.parse("dysoncubeproject:sky"));
        assertTrue(sky.iris$shouldSkipThis());
    }
}
