// Stand-in for Hostile Neural Networks' DataModel: only what this mod calls.
package dev.shadowsoffire.hostilenetworks.data;

public final class DataModel {
    public int getRequiredData(ModelTier tier) {
        return tier.requiredData();
    }
}
