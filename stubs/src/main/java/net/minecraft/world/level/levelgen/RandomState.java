// Stand-in for Minecraft's RandomState: the world generator's noise state (passed along, not read here).
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
