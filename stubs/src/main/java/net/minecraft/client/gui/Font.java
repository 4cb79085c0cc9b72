// Stand-in for Minecraft's Font: no glyphs; a string is 6 pixels a character wide and 9 high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
