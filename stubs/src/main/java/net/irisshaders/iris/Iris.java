// Stand-in for Iris: its config and pipeline manager.
package net.irisshaders.iris;

import net.irisshaders.iris.config.IrisConfig;
import net.irisshaders.iris.pipeline.PipelineManager;

public final class Iris {
    private static final IrisConfig CONFIG = new IrisConfig();
    private static final PipelineManager PIPELINES = new PipelineManager();

    private Iris() {
    }

    public static IrisConfig getIrisConfig() {
        return CONFIG;
    }

    public static PipelineManager getPipelineManager() {
        return PIPELINES;
    }
}
