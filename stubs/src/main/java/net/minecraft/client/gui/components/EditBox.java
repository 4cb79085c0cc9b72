// Stand-in for Minecraft's EditBox: a text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class EditBox implements GuiEventListener {
    /**
     * All arguments are ignored here.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
    }
}
