// Stand-in for FTB Library's BaseScreen: the root panel of a GUI, opened inside a Minecraft screen.
package dev.ftb.mods.ftblibrary.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class BaseScreen extends Panel {
    public BaseScreen() {
        super(null);
    }

    public void openGui() {
        Minecraft.getInstance().screen = new ScreenWrapper(this);
    }

    public void drawBackground(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        graphics.fill(x, y, x + w, y + h, 0xFF202020);
    }
}
