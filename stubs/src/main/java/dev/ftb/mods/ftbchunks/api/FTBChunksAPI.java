// Stand-in for FTB Chunks' FTBChunksAPI: only what this mod calls.
package dev.ftb.mods.ftbchunks.api;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public final class FTBChunksAPI {
    private static final API INSTANCE = new API();

    private FTBChunksAPI() {
    }

    public static API api() {
        return INSTANCE;
    }

    /** The claim manager is loaded while a server runs; FTBChunks registers these listeners. */
    public static final class API {
        private ClaimedChunkManager manager;

        private API() {
        }

        public boolean isManagerLoaded() {
            return manager != null;
        }

        public ClaimedChunkManager getManager() {
            return manager;
        }

        @SubscribeEvent
        public static void serverAboutToStart(ServerAboutToStartEvent event) {
            INSTANCE.manager = new ClaimedChunkManager();
        }

        @SubscribeEvent
        public static void serverStopped(ServerStoppedEvent event) {
            INSTANCE.manager = null;
        }
    }
}
