// Stand-in for Minecraft's ChatFormatting: only what this mod calls.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    GOLD,
    GRAY,
    LIGHT_PURPLE,
    RED,
    DARK_GRAY,
    WHITE,
    BLUE,
    GREEN,
    DARK_RED
}
