// Stand-in for Minecraft's Font: no glyphs; a string is 6 pixels a character wide and 9 high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public int width(net.minecraft.network.chat.Component text) {
        return width(text.getString());
    }

    /** The longest start of the text that fits the width. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6)));
    }

    /** The text cut into lines of at most the width. */
    public java.util.List<net.minecraft.util.FormattedCharSequence> split(net.minecraft.network.chat.Component text, int maxWidth) {
        java.util.List<net.minecraft.util.FormattedCharSequence> lines = new java.util.ArrayList<>();
        String rest = text.getString();
        do {
            String line = plainSubstrByWidth(rest, maxWidth);
            lines.add(new net.minecraft.util.FormattedCharSequence(line));
            rest = rest.substring(line.length());
        } while (!rest.isEmpty());
        return lines;
    }
}
