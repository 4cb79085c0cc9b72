// Stand-in for Minecraft's BakedQuad: packed vertex data, its face and its sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Holds no tint index or shade flag, unlike Minecraft's BakedQuad, which does.
 */
public class BakedQuad {
    private final int[] vertices;
    private final Direction direction;
    private final TextureAtlasSprite sprite;

    public BakedQuad(int[] vertices, Direction direction, TextureAtlasSprite sprite) {
        this.vertices = vertices;
        this.direction = direction;
        this.sprite = sprite;
    }

    public int[] getVertices() {
        return vertices;
    }

    public Direction getDirection() {
        return direction;
    }

    public TextureAtlasSprite getSprite() {
        return sprite;
    }
}
