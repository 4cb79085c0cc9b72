// Stand-in for Minecraft's TextureAtlasSprite: its contents and where they sit in the atlas (u0..u1, v0..v1).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final SpriteContents contents;
    private final float u0;
    private final float v0;
    private final float u1;
    private final float v1;

    public TextureAtlasSprite(SpriteContents contents, float u0, float v0, float u1, float v1) {
        this.contents = contents;
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }

    public SpriteContents contents() {
        return contents;
    }

    public float getU(float offset) {
        return u0 + (u1 - u0) * offset;
    }

    public float getV(float offset) {
        return v0 + (v1 - v0) * offset;
    }

    public float getUOffset(float u) {
        return (u - u0) / (u1 - u0);
    }

    public float getVOffset(float v) {
        return (v - v0) / (v1 - v0);
    }

    public int getPixelRGBA(int frame, int x, int y) {
        // The frame is ignored; every call reads the first frame's pixels.
        return contents.pixels[y * contents.width() + x];
    }
}
