// Stand-in for Minecraft's MultiBufferSource: the buffer source records each vertex given to it and each batch ended.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        /** One recorded vertex: its render type, position after the pose, alpha and uv. */
        public static final class Vertex {
            public final RenderType type;
            public final Vector3f position;
            public float alpha = 1.0F;
            public float u;
            public float v;

            Vertex(RenderType type, Vector3f position) {
                this.type = type;
                this.position = position;
            }
        }

        public final List<Vertex> drawn = new ArrayList<>();
        public final List<RenderType> ended = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                    drawn.add(new Vertex(type, pose.pose().transformPosition(new Vector3f(x, y, z))));
                    return this;
                }

                @Override
                public VertexConsumer setColor(float red, float green, float blue, float alpha) {
                    // Only alpha is kept; red, green and blue are dropped.
                    drawn.getLast().alpha = alpha;
                    return this;
                }

                @Override
                public VertexConsumer setUv(float u, float v) {
                    drawn.getLast().u = u;
                    drawn.getLast().v = v;
                    return this;
                }

                // Overlay, light and normal are ignored by this stub.
                @Override
                public VertexConsumer setOverlay(int overlay) {
                    return this;
                }

                @Override
                public VertexConsumer setLight(int light) {
                    return this;
                }

                @Override
                public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
                    return this;
                }
            };
        }

        public void endBatch(RenderType type) {
            // Only noted here; Minecraft draws and clears that type's batch.
            ended.add(type);
        }
    }
}
