// Stand-in for Just Dire Things' DireVertexConsumer: hands vertices on with their alpha scaled.
package com.direwolf20.justdirethings.client.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class DireVertexConsumer implements VertexConsumer {
    private final VertexConsumer parent;
    private final float alpha;

    public DireVertexConsumer(VertexConsumer parent, float alpha) {
        this.parent = parent;
        this.alpha = alpha;
    }

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        parent.addVertex(pose, x, y, z);
        return this;
    }

    @Override
    public VertexConsumer setColor(float red, float green, float blue, float alpha) {
        parent.setColor(red, green, blue, alpha * this.alpha);
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        parent.setUv(u, v);
        return this;
    }

    @Override
    public VertexConsumer setOverlay(int overlay) {
        parent.setOverlay(overlay);
        return this;
    }

    @Override
    public VertexConsumer setLight(int light) {
        parent.setLight(light);
        return this;
    }

    @Override
    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        parent.setNormal(pose, x, y, z);
        return this;
    }
}
