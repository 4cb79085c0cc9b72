// Stand-in for Mojang's MeshData: the vertices a builder collected.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(VertexFormat.Mode mode, List<Vertex> vertices) {
    public record Vertex(float x, float y, float u, float v, int color) {
    }
}
