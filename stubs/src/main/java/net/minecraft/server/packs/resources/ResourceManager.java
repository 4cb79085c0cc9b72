// Stand-in for Minecraft's ResourceManager: only the type this mod names.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
