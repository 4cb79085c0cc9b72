// Stand-in for Dyson Cube Project's render types: only the holo hex type.
package com.buuz135.dysoncubeproject.client;

import net.minecraft.client.renderer.RenderType;

public final class DCPRenderTypes {
    private static final RenderType HOLO_HEX = new RenderType("dysoncubeproject:holo_hex");

    private DCPRenderTypes() {
    }

    public static RenderType holoHex() {
        return HOLO_HEX;
    }
}
