// Stand-in for MMR's Athena quad: a sprite index, its rectangle, rotation, depth, cull flag and tint.
package es.degrassi.mmreborn.client.integration.athena.utils;

public record MMRAthenaQuad(int sprite, float left, float right, float top, float bottom, int rotation, float depth,
        boolean cull, int tint) {
    public static MMRAthenaQuad withSprite(int sprite, float depth, int tint) {
        return new MMRAthenaQuad(sprite, 0.0F, 1.0F, 1.0F, 0.0F, 0, depth, false, tint);
    }
}
