// Stand-in for Minecraft's InteractionResult: only what this mod and its events use.
package net.minecraft.world;

public enum InteractionResult {
    PASS,
    FAIL
}
