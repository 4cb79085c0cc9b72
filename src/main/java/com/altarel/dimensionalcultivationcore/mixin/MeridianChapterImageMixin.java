/*
 * Intercepts chapter image drawing on the quest screen. When the selected chapter has a Meridian
 * layout page, it builds a texture path from that page's artwork name. If this button's image is
 * exactly that texture, it draws it through MeridianQuestPresentation.artwork and cancels the
 * default draw. Every other image, and every chapter without a page, falls through to the normal
 * draw.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.google.gson.JsonObject;
import com.altarel.dimensionalcultivationcore.client.MeridianQuestPresentation;
import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;

import dev.ftb.mods.ftblibrary.icon.ImageIcon;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.ChapterImageButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws a Meridian chapter's own artwork image through the shared Meridian
 * artwork renderer instead of the default chapter image drawing.
 */
@Mixin(value = ChapterImageButton.class, remap = false)
public abstract class MeridianChapterImageMixin {
    @Shadow @Final private QuestScreen questScreen;
    @Shadow @Final private ChapterImage chapterImage;

    @Inject(method = "draw", at = @At("HEAD"), cancellable = true)
    private void dc$consistentArt(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        // An empty selection becomes null; a null page is the signal to leave drawing alone.
        JsonObject page = MeridianLayouts.page((Chapter) questScreen.getSelectedChapter().orElse(null));
        if (page == null) return;
        // The page must carry a string artwork member. For example, artwork "heart" yields
        // dimensional_cultivation_core:textures/gui/meridians/heart.png.
        String art = "dimensional_cultivation_core:textures/gui/meridians/"
                + page.get("artwork").getAsString() + ".png";
        // Only an image whose texture equals the artwork path is replaced, so other images in the
        // same chapter still draw normally.
        if (chapterImage.getImage() instanceof ImageIcon image
                && image.texture.equals(ResourceLocation.parse(art))) {
            MeridianQuestPresentation.artwork(graphics, ResourceLocation.parse(art), x, y, w, h);
            ci.cancel();
        }
    }
}
