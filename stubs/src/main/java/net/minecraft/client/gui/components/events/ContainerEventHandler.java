// Stand-in for Minecraft's ContainerEventHandler: an element holding others, one of them focused.
package net.minecraft.client.gui.components.events;

public interface ContainerEventHandler extends GuiEventListener {
    GuiEventListener getFocused();
}
