// Stand-in for FTB Library's ImageIcon: a texture blitted into the rectangle.
package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ImageIcon extends Icon {
    public final ResourceLocation texture;

    public ImageIcon(ResourceLocation texture) {
        this.texture = texture;
    }

    @Override
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.blit(texture, x, y, w, h, 0, 0, w, h, w, h);
    }
}
