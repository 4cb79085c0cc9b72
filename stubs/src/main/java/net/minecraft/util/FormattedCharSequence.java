// Stand-in for Minecraft's FormattedCharSequence: one line of text, ready to draw.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
