/*
 * Tracks the current WOOT guide preview map and the level it was built for, and empties the map
 * when the client level changes or the player logs out. populated records both, needsRebuild tells
 * callers when the stored level is not the current one, and the client tick runs clearStale.
 */
package com.altarel.dimensionalcultivationcore.client;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Clears WOOT guide previews when the client world changes or the player logs out. */
@EventBusSubscriber(
        modid = "dimensional_cultivation_core",
        value = Dist.CLIENT
)
public final class WootGuideWorldCleanup {
    /**
     * The map is held strongly; only the level is held weakly.
     */
    private static Map<?, ?> previews = Map.of();
    private static WeakReference<Level> previewWorld = new WeakReference<>(null);

    public static void populated(Map<?, ?> entries, Level level) {
        previews = entries;
        previewWorld = new WeakReference<>(level);
    }

    public static boolean needsRebuild(Level current) {
        // A null current level never asks for a rebuild; after clear the remembered level is gone,
        // so any loaded level does.
        return current != null && previewWorld.get() != current;
    }

    public static void clearStale() {
        if (!Minecraft.getInstance().isSameThread()) {
            return;
        }
        if (previewWorld.get() != Minecraft.getInstance().level) {
            clear();
        }
    }

    private static void clear() {
        // Skipping empty maps keeps clear from being called on the initial immutable Map.of(),
        // which would throw.
        if (!previews.isEmpty()) {
            previews.clear();
        }
        previewWorld.clear();
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        clearStale();
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Only the client thread touches the map.
        if (Minecraft.getInstance().isSameThread()) {
            clear();
        }
    }
}
