// Stand-in for Hostile Neural Networks' ModelTier: only what this mod calls.
package dev.shadowsoffire.hostilenetworks.data;

public record ModelTier(int requiredData) {
}
