// Stand-in for Minecraft's ItemDisplayContext: only the context this mod names.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
