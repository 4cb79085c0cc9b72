// Stand-in for Minecraft's StructureManager: the structure view of one level.
package net.minecraft.world.level;

public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }
}
