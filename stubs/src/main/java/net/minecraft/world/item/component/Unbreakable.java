// Stand-in for Minecraft's Unbreakable component: only what this mod calls.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
