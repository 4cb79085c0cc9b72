// Stand-in for Minecraft's Font: no glyphs; a string is 6 pixels a character wide and 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    /** Word-wraps the text into lines no wider than the width. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            line.append(line.isEmpty() ? "" : " ").append(word);
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }

    public int width(net.minecraft.network.chat.Component text) {
        return width(text.getString());
    }

    /** The longest start of the text that fits the width. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6)));
    }
}
