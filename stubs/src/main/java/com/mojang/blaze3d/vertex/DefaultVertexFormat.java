// Stand-in for Mojang's DefaultVertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("position_tex_color");

    private DefaultVertexFormat() {
    }
}
