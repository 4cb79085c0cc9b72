// Stand-in for Minecraft's FormattedText: a text of a tooltip line.
package net.minecraft.network.chat;

public interface FormattedText {
}
