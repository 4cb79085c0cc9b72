// Stand-in for Minecraft's LevelAccessor: only what this mod calls.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
