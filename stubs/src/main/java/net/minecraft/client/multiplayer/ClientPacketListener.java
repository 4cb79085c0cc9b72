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

    private final net.minecraft.network.Connection connection = new net.minecraft.network.Connection();

    public net.minecraft.network.Connection getConnection() {
        return connection;
    }
}
