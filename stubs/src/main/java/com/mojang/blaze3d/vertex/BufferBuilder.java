// Stand-in for Mojang's BufferBuilder: collects vertices (position after the matrix, uv, colour).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final VertexFormat.Mode mode;
    private final List<MeshData.Vertex> vertices = new ArrayList<>();

    /**
     * The format is ignored and each vertex always holds position, uv and colour, whereas
     * Minecraft lays vertices out by the format.
     */
    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
    }

    public BufferBuilder addVertex(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(new Vector3f(x, y, z));
        // The transformed z is dropped here, while Minecraft keeps all three coordinates.
        vertices.add(new MeshData.Vertex(position.x, position.y, 0, 0, 0));
        return this;
    }

    public BufferBuilder setUv(float u, float v) {
        MeshData.Vertex last = vertices.removeLast();
        vertices.add(new MeshData.Vertex(last.x(), last.y(), u, v, last.color()));
        return this;
    }

    public BufferBuilder setColor(int red, int green, int blue, int alpha) {
        MeshData.Vertex last = vertices.removeLast();
        vertices.add(new MeshData.Vertex(last.x(), last.y(), last.u(), last.v(), alpha << 24 | red << 16 | green << 8 | blue));
        return this;
    }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty()) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        return new MeshData(mode, List.copyOf(vertices));
    }
}
