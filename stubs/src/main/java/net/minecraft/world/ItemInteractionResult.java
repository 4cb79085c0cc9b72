// Stand-in for Minecraft's ItemInteractionResult: only the results this mod and its targets give.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS, SKIP_DEFAULT_BLOCK_INTERACTION
}
