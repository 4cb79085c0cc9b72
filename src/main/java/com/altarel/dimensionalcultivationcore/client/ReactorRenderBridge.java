/*
 * Defers a reactor's transparent rendering to a late level stage on the client. queue records each
 * reactor's renderer and draw parameters from the current client level. renderLate drains that
 * queue after block entities and draws each reactor that is still valid, translated relative to
 * the camera. beginTransparent cancels a queued draw and reports whether the reactor is being
 * drawn for the first time. Both collections are cleared at the end of each level render and on
 * logout.
 */
package com.altarel.dimensionalcultivationcore.client;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorCore;
import com.brandon3055.draconicevolution.client.render.tile.RenderTileReactorCore;
import com.mojang.blaze3d.vertex.PoseStack;
import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

@EventBusSubscriber(modid = DimensionalCultivationCore.MOD_ID, value = Dist.CLIENT)
public final class ReactorRenderBridge {
    private record Pending(
            RenderTileReactorCore renderer,
            float partialTick,
            int light,
            int overlay) {
    }

    /**
     * Keys are compared by instance identity, so a replacement block entity at the same position
     * is a separate key. The last queue call per reactor wins.
     */
    private static final Map<TileReactorCore, Pending> PENDING = new IdentityHashMap<>();
    /**
     * Holds the reactors that have already started a transparent draw since the last AFTER_LEVEL
     * reset.
     */
    private static final Set<TileReactorCore> DRAWN = Collections.newSetFromMap(new IdentityHashMap<>());

    private ReactorRenderBridge() {
    }

    public static void queue(TileReactorCore reactor, RenderTileReactorCore renderer, float partialTick,
            int light, int overlay) {
        // Only reactors in the level the client is currently showing, and not removed, are queued.
        if (reactor.getLevel() != null && reactor.getLevel() == Minecraft.getInstance().level
                && !reactor.isRemoved()) {
            PENDING.put(reactor, new Pending(renderer, partialTick, light, overlay));
        }
    }

    /**
     * Reactors outside the client level get true without being tracked. For others, this drops any
     * queued late draw and returns true only on the first call per reactor until DRAWN is cleared.
     */
    public static boolean beginTransparent(TileReactorCore reactor) {
        if (reactor.getLevel() != Minecraft.getInstance().level) {
            return true;
        }
        PENDING.remove(reactor);
        return DRAWN.add(reactor);
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        PENDING.clear();
        DRAWN.clear();
    }

    /**
     * LOWEST priority runs this after other listeners for the same stage.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void renderLate(RenderLevelStageEvent event) {
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
            if (PENDING.isEmpty()) return;
            Minecraft mc = Minecraft.getInstance();
            Vec3 camera = event.getCamera().getPosition();
            // The loop walks a snapshot, and the shared map is emptied first, so calls made while
            // drawing can change PENDING without disturbing iteration.
            Map<TileReactorCore, Pending> pending = new IdentityHashMap<>(PENDING);
            PENDING.clear();
            for (Map.Entry<TileReactorCore, Pending> entry : pending.entrySet()) {
                TileReactorCore reactor = entry.getKey();
                Pending p = entry.getValue();
                // Everything is rechecked here, because the reactor may have been removed, changed
                // level or left view since it was queued.
                if (!reactor.isRemoved() && reactor.getLevel() == mc.level
                        && reactor.getType().isValid(reactor.getBlockState())
                        && p.renderer.shouldRender(reactor, camera)) {
                    PoseStack pose = event.getPoseStack();
                    pose.pushPose();
                    try {
                        var pos = reactor.getBlockPos();
                        // The pose at this stage is camera-relative, so the block position has the
                        // camera position subtracted.
                        pose.translate(pos.getX() - camera.x, pos.getY() - camera.y, pos.getZ() - camera.z);
                        p.renderer.renderTransparent(reactor, p.partialTick, pose,
                                mc.renderBuffers().bufferSource(), p.light, p.overlay);
                    } finally {
                        pose.popPose();
                    }
                }
            }
            return;
        }
        // Everything is reset at the end of the level render so the next frame starts empty.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            PENDING.clear();
            DRAWN.clear();
        }
    }
}
