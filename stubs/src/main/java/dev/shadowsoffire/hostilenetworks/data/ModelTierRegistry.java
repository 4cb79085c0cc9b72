// Stand-in for Hostile Neural Networks' ModelTierRegistry: only what this mod calls.
package dev.shadowsoffire.hostilenetworks.data;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;

public final class ModelTierRegistry extends DynamicRegistry<ModelTier> {
    public static final ModelTierRegistry INSTANCE = new ModelTierRegistry();

    private ModelTierRegistry() {
    }
}
