// Stand-in for Minecraft's TextureAtlas: sprites by id; an unknown id gives the atlas's missing sprite.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    public final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
    private final TextureAtlasSprite missing = new TextureAtlasSprite(
            new SpriteContents(MissingTextureAtlasSprite.getLocation(), 16, 16, new int[256]), 0.0F, 0.0F, 1.0F, 1.0F);

    public TextureAtlasSprite getSprite(ResourceLocation id) {
        return sprites.getOrDefault(id, missing);
    }
}
