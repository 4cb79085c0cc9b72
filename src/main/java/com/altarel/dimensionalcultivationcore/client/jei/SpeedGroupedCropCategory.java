/*
 * Extends the Botany Pots crop category for JEI with a fixed 155x72 blank background. After the
 * parent draws each crop recipe, it adds one line of text from BotanySoilSpeedPages.label at (2,
 * 60).
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;

import net.darkhax.botanypots.common.addons.jei.crop.CropCategory;
import net.darkhax.botanypots.common.addons.jei.crop.CropInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public final class SpeedGroupedCropCategory extends CropCategory {
    private final IDrawable background;

    public SpeedGroupedCropCategory(IGuiHelper helper) {
        super(helper);
        this.background = helper.createBlankDrawable(155, 72);
    }

    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public void draw(CropInfo recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The parent draws first, so the extra line is painted on top of its output, near the
        // bottom of the 72-high background.
        super.draw(recipe, slots, graphics, mouseX, mouseY);
        graphics.drawString(Minecraft.getInstance().font, BotanySoilSpeedPages.label(recipe), 2, 60, 0xFF404040, false);
    }
}
