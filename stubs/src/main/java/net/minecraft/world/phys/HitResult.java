// Stand-in for Minecraft's HitResult: the base of a hit result.
package net.minecraft.world.phys;

public abstract class HitResult {
}
