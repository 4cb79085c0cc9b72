// Stand-in for NeoForge's PayloadRegistrar and its network registry: the server's handler of each payload type.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> SERVERBOUND = new HashMap<>();

    /** Both sides of the integrated game have every payload, so optional ones are registered the same way. */
    public PayloadRegistrar optional() {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        SERVERBOUND.put(type, handler);
        return this;
    }

    /** A payload arriving on the server from the player's client: its handler runs with that player. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handle(T payload, ServerPlayer player) {
        IPayloadHandler<T> handler = (IPayloadHandler<T>) SERVERBOUND.get(payload.type());
        if (handler != null) {
            handler.handle(payload, () -> player);
        }
    }
}
