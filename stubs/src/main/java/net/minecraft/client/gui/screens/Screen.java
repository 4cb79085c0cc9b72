// Stand-in for Minecraft's Screen: a titled screen with a size.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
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

    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> renderables = new ArrayList<>();

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return List.copyOf(renderables);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (AbstractWidget widget : renderables) {
            widget.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // One fixed translucent fill here, where Minecraft draws its own blurred or menu
        // background.
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Always false here; Minecraft hands the scroll to the child element under the mouse.
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }

    /** The tooltip lines set for the next frame. */
    public java.util.List<net.minecraft.util.FormattedCharSequence> tooltip = java.util.List.of();

    public void setTooltipForNextRenderPass(java.util.List<net.minecraft.util.FormattedCharSequence> tooltip) {
        this.tooltip = tooltip;
    }

    private net.minecraft.client.gui.components.events.GuiEventListener focused;

    public net.minecraft.client.gui.components.events.GuiEventListener getFocused() {
        return focused;
    }

    public void setFocused(net.minecraft.client.gui.components.events.GuiEventListener focused) {
        this.focused = focused;
    }
}
