/*
 * Checks that the reactor core's transparent shell is drawn exactly once per frame, whether the
 * block-entity pass calls renderTransparent several times or not at all. It does this by counting
 * vertices of the SHELL render type in the Minecraft singleton's buffer source. A frame is
 * simulated by nativeFrame: one render call, some number of transparent calls, then the
 * AFTER_BLOCK_ENTITIES and AFTER_LEVEL stage events on the NeoForge bus. The level and buffers are
 * shared across tests, so each count is taken against a baseline read just before the frame.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorCore;
import com.brandon3055.draconicevolution.client.render.tile.RenderTileReactorCore;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Set;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent.Stage;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReactorRenderTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final RenderTileReactorCore renderer = new RenderTileReactorCore();
    private final MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
    private final PoseStack pose = new PoseStack();

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @AfterEach
    void leave() {
        // Posts the end-of-level stage before clearing mc.level, the same order a frame ends in
        // nativeFrame.
        stage(Stage.AFTER_LEVEL);
        mc.level = null;
    }

    private TileReactorCore reactor(Level level) {
        // The block entity type accepts only stone and is built with null for its other arguments.
        // The reactor sits at 4,64,4 on a stone state and gets the given level, which is what the
        // tests vary.
        var type = new BlockEntityType<TileReactorCore>(null, Set.of(Blocks.STONE), null);
        var reactor = new TileReactorCore(type, new BlockPos(4, 64, 4), Blocks.STONE.defaultBlockState());
        reactor.setLevel(level);
        return reactor;
    }

    private void stage(Stage stage) {
        // Every stage event shares the test's pose stack and uses a camera placed at 0,64,0.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, new Camera(new Vec3(0, 64, 0))));
    }

    /**
     * transparentPasses lets a test mimic the native pass calling renderTransparent many times (2)
     * or skipping it (0).
     */
    private void nativeFrame(TileReactorCore reactor, int transparentPasses) {
        renderer.render(reactor, 0.0F, pose, buffers, 15, 0);
        for (int i = 0; i < transparentPasses; i++) {
            renderer.renderTransparent(reactor, 0.0F, pose, buffers, 15, 0);
        }
        stage(Stage.AFTER_BLOCK_ENTITIES);
        stage(Stage.AFTER_LEVEL);
    }

    private long shells() {
        // Counts all SHELL vertices recorded so far. The list keeps growing across frames and
        // tests, so callers compare against an earlier count rather than zero.
        return buffers.drawn.stream().filter(vertex -> vertex.type.equals(RenderTileReactorCore.SHELL)).count();
    }

    @Test
    void transparentPassRunsOncePerFrameAndLateWhenTheNativePassSkipsIt() {
        mc.level = new ClientLevel(Level.OVERWORLD);
        TileReactorCore reactor = reactor(mc.level);
        long before = shells();
        // Two transparent calls in one frame still add only one shell, so the second call must
        // draw nothing.
        nativeFrame(reactor, 2);
        assertEquals(before + 1, shells());
        // With no transparent call the shell still appears, now drawn during the stage events, and
        // it is the last vertex drawn.
        nativeFrame(reactor, 0);
        assertEquals(before + 2, shells());
        assertEquals(4.5F, buffers.drawn.getLast().position.x());
    }

    @Test
    void reactorsOutsideTheClientLevelOrRemovedAreLeftToTheNativePass() {
        mc.level = new ClientLevel(Level.OVERWORLD);
        TileReactorCore elsewhere = reactor(new ClientLevel(Level.OVERWORLD));
        TileReactorCore removed = reactor(mc.level);
        long before = shells();
        // A reactor whose level is not mc.level gets no deduplication: both transparent calls
        // draw, giving +2.
        nativeFrame(elsewhere, 2);
        assertEquals(before + 2, shells());
        // The reactor is rendered once and then removed, and its frame runs with no transparent
        // call. The count stays at +2, so a removed reactor gets no late shell.
        renderer.render(removed, 0.0F, pose, buffers, 15, 0);
        removed.setRemoved();
        nativeFrame(removed, 0);
        assertEquals(before + 2, shells());
    }
}
