// Stand-in for Iris's PipelineManager: the current pipeline, if any.
package net.irisshaders.iris.pipeline;

public class PipelineManager {
    public WorldRenderingPipeline pipeline;

    public WorldRenderingPipeline getPipelineNullable() {
        return pipeline;
    }
}
