// Stand-in for NeoForge's PacketDistributor: there is no connection, so each payload sent to a player is recorded.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    public record Sent(ServerPlayer player, CustomPacketPayload payload) {
    }

    public static final List<Sent> SENT = new ArrayList<>();

    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        SENT.add(new Sent(player, payload));
        for (CustomPacketPayload more : payloads) {
            SENT.add(new Sent(player, more));
        }
    }
}
