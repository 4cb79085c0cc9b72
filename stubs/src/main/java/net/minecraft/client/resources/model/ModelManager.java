// Stand-in for Minecraft's ModelManager: its texture atlases.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

    public TextureAtlas getAtlas(ResourceLocation location) {
        // Unknown id: new empty atlas here; Minecraft throws.
        return atlases.computeIfAbsent(location, ignored -> new TextureAtlas());
    }
}
