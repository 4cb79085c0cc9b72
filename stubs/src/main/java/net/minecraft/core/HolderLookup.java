// Stand-in for Minecraft's HolderLookup: only the Provider type this mod passes along.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
