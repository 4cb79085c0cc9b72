/*
 * Adjusts the quest panel for Meridian chapters. It forces dependency and dependent lines to be
 * drawn, draws labels once the offset background is finished, and swaps one overlap constant in
 * renderConnection for a single chapter id.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.MeridianQuestPresentation;
import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = QuestPanel.class, remap = false)
public abstract class MeridianQuestPanelMixin {
    @Shadow @Final private QuestScreen questScreen;

    /**
     * Uses exactly 1.0 instead of the original constant only while the selected chapter's id
     * equals the hard-coded id below. Every other chapter, and an empty selection, keeps the
     * original value.
     */
    @ModifyConstant(method = "renderConnection", constant = @Constant(doubleValue = 1.0399999618530273))
    private double dc$exactShopLineLength(double overlap) {
        return questScreen.getSelectedChapter()
                .filter(chapter -> chapter.id == 6829164598126444545L)
                .isPresent() ? 1.0 : overlap;
    }

    /**
     * Runs at TAIL so labels are drawn after, and therefore on top of, the background drawing.
     */
    @Inject(method = "drawOffsetBackground", at = @At("TAIL"))
    private void dc$labels(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        MeridianQuestPresentation.labels((QuestPanel) (Object) this, graphics);
    }

    @Redirect(method = "drawOffsetBackground", at = @At(value = "INVOKE",
            target = "Ldev/ftb/mods/ftbquests/quest/Quest;shouldHideDependencyLines()Z"))
    private boolean dc$showDependencies(Quest quest) {
        // Always false for Meridian chapters, so the quest's hide setting is ignored there.
        // Short-circuiting means shouldHideDependencyLines is only called for other chapters,
        // which get the quest's own setting.
        return !MeridianLayouts.contains((Chapter) questScreen.getSelectedChapter().orElse(null))
                && quest.shouldHideDependencyLines();
    }

    @Redirect(method = "drawOffsetBackground", at = @At(value = "INVOKE",
            target = "Ldev/ftb/mods/ftbquests/quest/Quest;shouldHideDependentLines()Z"))
    private boolean dc$showDependents(Quest quest) {
        // Same rule for dependent lines: shown in every Meridian chapter, and left to the quest's
        // own setting elsewhere.
        return !MeridianLayouts.contains((Chapter) questScreen.getSelectedChapter().orElse(null))
                && quest.shouldHideDependentLines();
    }
}
