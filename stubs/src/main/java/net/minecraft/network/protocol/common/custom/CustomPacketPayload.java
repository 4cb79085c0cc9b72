// Stand-in for Minecraft's CustomPacketPayload: a mod's network message.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
}
