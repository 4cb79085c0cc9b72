// Stand-in for MMR's CtmUtils: a connected-texture quad for a sprite offset, placed as given.
package es.degrassi.mmreborn.client.integration.athena.utils;

import earth.terrarium.athena.impl.client.models.ctm.ConnectedTextureMap;
import net.minecraft.core.Direction;

public final class CtmUtils {
    private CtmUtils() {
    }

    public static MMRAthenaQuad athenaQuadWithState(int offset, ConnectedTextureMap textures, Direction face, boolean side,
            boolean corner, boolean back, float x, float z, float width, float height, float depth, int tint) {
        return new MMRAthenaQuad(offset, x, x + width, z + height, z, 0, depth, side, tint);
    }
}
