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

    private net.minecraft.client.gui.components.events.GuiEventListener focused;

    public net.minecraft.client.gui.components.events.GuiEventListener getFocused() {
        return focused;
    }

    public void setFocused(net.minecraft.client.gui.components.events.GuiEventListener focused) {
        this.focused = focused;
    }
}
