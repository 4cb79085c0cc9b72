// Stand-in for Minecraft's FormattedCharSequence: a line of text ready to draw, kept as its plain string.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    String text();
}
