// Stand-in for Minecraft's CustomPacketPayload: a payload sent over the network.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
}
