// Stand-in for Minecraft's PlainTextContents: a literal text.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    String text();
}
