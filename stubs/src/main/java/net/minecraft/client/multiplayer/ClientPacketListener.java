// Stand-in for Minecraft's ClientPacketListener: the connection's registries.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public class ClientPacketListener {
    private final RegistryAccess.Frozen registryAccess;

    public ClientPacketListener(RegistryAccess.Frozen registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public boolean hasChannel(net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type<?> type) {
        return net.neoforged.neoforge.network.registration.PayloadRegistrar.SERVERBOUND.containsKey(type);
    }

    /** The integrated server's side of this connection: the server player of the same profile handles it. */
    public void send(net.minecraft.network.protocol.common.custom.CustomPacketPayload payload) {
        // Unlike Minecraft, which sends over the network, this hands the payload to the integrated
        // server's player with the same UUID, or drops it.
        java.util.UUID id = net.minecraft.client.Minecraft.getInstance().player.getUUID();
        net.minecraft.client.Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().stream()
                .filter(player -> player.getUUID().equals(id)).findFirst()
                .ifPresent(player -> net.neoforged.neoforge.network.registration.PayloadRegistrar.handle(payload, player));
    }

    private final net.minecraft.network.Connection connection = new net.minecraft.network.Connection();

    public net.minecraft.network.Connection getConnection() {
        return connection;
    }
}
