// Stand-in for NeoForge's PacketDistributor: there is no network, so sent payloads are recorded in order.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public final class PacketDistributor {
    public static final List<CustomPacketPayload> SENT = new ArrayList<>();

    private PacketDistributor() {
    }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos pos, CustomPacketPayload payload,
            CustomPacketPayload... payloads) {
        // The level and chunk are ignored in this stub, while NeoForge sends only to players
        // tracking that chunk.
        SENT.add(payload);
        SENT.addAll(List.of(payloads));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        SENT.add(payload);
        SENT.addAll(List.of(payloads));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        net.minecraft.client.Minecraft.getInstance().getConnection().send(payload);
    }
}
