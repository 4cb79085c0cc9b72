// Stand-in for Minecraft's SectionPos: a chunk section's position (passed along, not read here).
package net.minecraft.core;

public class SectionPos {
}
