// Stand-in for Hostile Neural Networks' DataModelRegistry: only what this mod calls.
package dev.shadowsoffire.hostilenetworks.data;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;

public final class DataModelRegistry extends DynamicRegistry<DataModel> {
    public static final DataModelRegistry INSTANCE = new DataModelRegistry();

    private DataModelRegistry() {
    }
}
