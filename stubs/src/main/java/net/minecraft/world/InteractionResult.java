// Stand-in for Minecraft's InteractionResult: only the results this mod and its hosts give.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME
}
