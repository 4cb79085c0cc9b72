// Stand-in for NeoForge's ClientPlayerNetworkEvent: the client player joining or leaving a server.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;

    /**
     * The game mode and connection are dropped, so unlike NeoForge's event there are no getters
     * for them.
     */
    protected ClientPlayerNetworkEvent(MultiPlayerGameMode gameMode, LocalPlayer player, Connection connection) {
        this.player = player;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(MultiPlayerGameMode gameMode, LocalPlayer player, Connection connection) {
            super(gameMode, player, connection);
        }
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(MultiPlayerGameMode gameMode, LocalPlayer player, Connection connection) {
            super(gameMode, player, connection);
        }
    }
}
