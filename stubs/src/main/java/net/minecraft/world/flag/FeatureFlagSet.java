// Stand-in for Minecraft's FeatureFlagSet: a set of enabled features.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
