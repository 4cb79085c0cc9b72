// Stand-in for Eternal Starlight's platform: there is no network, so payloads sent to a client are recorded in order.
package cn.leolezury.eternalstarlight.common.platform;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ESPlatform {
    public static final ESPlatform INSTANCE = new ESPlatform();
    public final List<CustomPacketPayload> sent = new ArrayList<>();

    public void sendToClient(ServerPlayer player, CustomPacketPayload payload) {
        sent.add(payload);
    }
}
