// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer type of play payload codecs.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
