// Stand-in for Iris's WorldRenderingPipeline: the shader pack's sun path angle.
package net.irisshaders.iris.pipeline;

public class WorldRenderingPipeline {
    private final float sunPathRotation;

    public WorldRenderingPipeline(float sunPathRotation) {
        this.sunPathRotation = sunPathRotation;
    }

    public float getSunPathRotation() {
        return sunPathRotation;
    }
}
