// Stand-in for Minecraft's Structure: a structure kind, named by its id in the world's structure registry.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
    protected Structure() {
    }
}
