// Stand-in for Minecraft's Button: its message, tooltip and active flag.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    private Component message;
    private Tooltip tooltip;

    public Button(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
