/*
 * Holds weak references to statue preview cache maps and empties them whenever the client level
 * object changes or the player logs out. track registers a map, and the client tick calls sync,
 * which compares the current level with the one remembered at the last check. Because the
 * references are weak, neither the caches nor an old level are kept reachable by this class.
 */
package com.altarel.dimensionalcultivationcore.client;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Releases statue preview caches as soon as their client world disappears. */
@EventBusSubscriber(modid = "dimensional_cultivation_core", value = Dist.CLIENT)
public final class StatuePreviewWorldCleanup {
    /**
     * Entries whose maps were collected are pruned in both track and clear.
     */
    private static final List<WeakReference<Map<?, ?>>> CACHES = new ArrayList<>();
    private static WeakReference<Level> world = new WeakReference<>(null);

    public static void track(Map<?, ?> cache) {
        CACHES.removeIf(reference -> reference.get() == null);
        CACHES.add(new WeakReference<>(cache));
    }

    public static void sync() {
        Minecraft minecraft = Minecraft.getInstance();
        // Runs only on the client thread. A change of level includes switching to or from having
        // no level.
        if (!minecraft.isSameThread() || world.get() == minecraft.level) {
            return;
        }
        clear();
        world = new WeakReference<>(minecraft.level);
    }

    private static void clear() {
        CACHES.removeIf(reference -> {
            Map<?, ?> cache = reference.get();
            if (cache == null) {
                return true;
            }
            cache.clear();
            return false;
        });
        // Forgetting the level means the next sync treats any loaded level as a new one.
        world.clear();
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        sync();
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        if (Minecraft.getInstance().isSameThread()) {
            clear();
        }
    }
}
