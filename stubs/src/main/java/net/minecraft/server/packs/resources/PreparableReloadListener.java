// Stand-in for Minecraft's PreparableReloadListener: told of each resource reload (one step here, no preparing).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
