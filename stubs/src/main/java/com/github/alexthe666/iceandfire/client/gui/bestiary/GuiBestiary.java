// Stand-in for Ice and Fire's GuiBestiary: opened on a bestiary stack at its index or a chapter's page; draws its
// background, then the screen, then the open page's prose lines.
package com.github.alexthe666.iceandfire.client.gui.bestiary;

import com.github.alexthe666.iceandfire.enums.EnumBestiaryPages;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiBestiary extends Screen {
    public final List<String> pageLines = new ArrayList<>();
    public boolean index = true;
    public EnumBestiaryPages pageType;
    public int bookPage;

    public GuiBestiary(ItemStack book) {
        super(Component.translatable("bestiary_gui"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        drawTextLines(graphics);
    }

    public List<String> readPageLines() {
        return pageLines;
    }

    public void drawTextLines(GuiGraphics graphics) {
        int y = 30;
        for (String line : readPageLines()) {
            graphics.drawString(font, line, 20, y, 0x303030, false);
            y += 10;
        }
    }
}
