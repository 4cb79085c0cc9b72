// Stand-in for Minecraft's MultiPlayerGameMode: only the type this mod hands on.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
}
