// Stand-in for Minecraft's Screen: a titled screen with a size.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** The tooltip lines set for the next frame. */
    public java.util.List<net.minecraft.util.FormattedCharSequence> tooltip = java.util.List.of();

    public void setTooltipForNextRenderPass(java.util.List<net.minecraft.util.FormattedCharSequence> tooltip) {
        this.tooltip = tooltip;
    }
}
