// Stand-in for Minecraft's Connection: only the type this mod hands on.
package net.minecraft.network;

public class Connection {
}
