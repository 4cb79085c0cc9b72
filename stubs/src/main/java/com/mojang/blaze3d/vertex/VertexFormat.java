// Stand-in for Mojang's VertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        QUADS
    }
}
