// Stand-in for Minecraft's WorldGenLevel: a level world generation writes to.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
