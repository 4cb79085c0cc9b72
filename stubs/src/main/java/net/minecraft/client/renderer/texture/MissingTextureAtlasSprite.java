// Stand-in for Minecraft's MissingTextureAtlasSprite: the missing texture's id.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite {
    private static final ResourceLocation LOCATION = ResourceLocation.withDefaultNamespace("missingno");

    private MissingTextureAtlasSprite() {
    }

    public static ResourceLocation getLocation() {
        return LOCATION;
    }
}
