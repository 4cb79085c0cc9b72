// Stand-in for Eternal Starlight's OpenBookPacket: tells the client to open a book with the parts unlocked.
package cn.leolezury.eternalstarlight.common.network;

import java.util.Set;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenBookPacket(ResourceLocation book, Set<ResourceLocation> unlocked) implements CustomPacketPayload {
    public static final Type<OpenBookPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("eternal_starlight", "open_book"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
