/*
 * Keeps a Meridian chapter's quest map fitted to the space beside the chapter panel in the quest
 * screen. Entering a Meridian chapter saves the screen's zoom, and leaving one restores it, resets
 * the scale and resets the scroll. On each background draw, a new fit is computed when a refit is
 * pending or when the width, height or chapter panel edge has changed. That fit fixes the zoom,
 * stores a scale and realigns the widgets. The button size and spacing getters multiply their
 * results by the stored scale, so the scale must be set before the widgets are aligned.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.MeridianQuestPresentation;
import com.altarel.dimensionalcultivationcore.client.MeridianViewport;
import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Owns the Meridian page's responsive viewport.
 */
@Mixin(value = QuestScreen.class, remap = false)
public abstract class MeridianQuestScreenMixin implements MeridianViewport {
    /**
     * Zoom field of the quest screen, written directly so the saved value can be restored later.
     */
    @Shadow private int zoom;
    /**
     * Zoom to restore when leaving a Meridian page, with -1 meaning nothing is saved; the checks
     * for a value below zero make only the first save count.
     */
    @Unique private int dc$originalZoom = -1;
    /**
     * Factor applied to button size and spacing while a Meridian chapter is selected, with 1.0
     * meaning no change.
     */
    @Unique private double dc$scale = 1.0D;
    @Unique private boolean dc$fitPending = true;
    /**
     * Width, height and chapter panel right edge from the last fit, compared on each draw to spot
     * a resize; -1 never matches a size that passes the guard in the draw hook.
     */
    @Unique private int dc$width = -1;
    @Unique private int dc$height = -1;
    @Unique private int dc$left = -1;

    @Override
    public double dc$mapScale() {
        return this.dc$scale;
    }

    @Inject(method = "selectChapter", at = @At("HEAD"))
    private void dc$rememberZoom(final Chapter chapter, final CallbackInfo ci) {
        // Saves the zoom only on entering a Meridian chapter with nothing saved yet, so moving
        // between Meridian chapters keeps the zoom from before the first one.
        if (MeridianLayouts.contains(chapter) && this.dc$originalZoom < 0) {
            this.dc$originalZoom = this.zoom;
        }
    }

    @Inject(method = "selectChapter", at = @At("TAIL"))
    private void dc$changePage(final Chapter chapter, final CallbackInfo ci) {
        // Every chapter change asks for a refit, even when the chapter is not a Meridian one.
        this.dc$fitPending = true;

        // Restoring only when a zoom was saved means switching between two ordinary chapters
        // leaves zoom and scroll untouched.
        if (!MeridianLayouts.contains(chapter) && this.dc$originalZoom >= 0) {
            this.zoom = this.dc$originalZoom;
            this.dc$originalZoom = -1;
            this.dc$scale = 1.0D;
            ((QuestScreen) (Object) this).questPanel.resetScroll();
        }
    }

    // Refit the page once the persisted screen data has been restored.
    @Inject(method = "restorePersistedScreenData", at = @At("TAIL"))
    private void dc$refitRememberedPage(final CallbackInfo ci) {
        this.dc$fitPending = true;
    }

    @Inject(method = "getQuestButtonSize", at = @At("RETURN"), cancellable = true)
    private void dc$size(final CallbackInfoReturnable<Double> cir) {
        // Scaling is skipped on other chapters, so they keep the stock size even though the scale
        // field may still hold an old value.
        if (this.dc$isMeridian()) {
            cir.setReturnValue(cir.getReturnValue() * this.dc$scale);
        }
    }

    @Inject(method = "getQuestButtonSpacing", at = @At("RETURN"), cancellable = true)
    private void dc$spacing(final CallbackInfoReturnable<Double> cir) {
        if (this.dc$isMeridian()) {
            cir.setReturnValue(cir.getReturnValue() * this.dc$scale);
        }
    }

    @Unique
    private boolean dc$isMeridian() {
        return MeridianLayouts.contains(((QuestScreen) (Object) this).getSelectedChapter().orElse(null));
    }

    @Inject(method = "drawBackground", at = @At("HEAD"))
    private void dc$responsiveFit(
            final GuiGraphics graphics,
            final Theme theme,
            final int x,
            final int y,
            final int w,
            final int h,
            final CallbackInfo ci) {
        final QuestScreen screen = (QuestScreen) (Object) this;

        // Very small draw areas are skipped without clearing the pending flag, so the fit is
        // retried on a later frame.
        if (!this.dc$isMeridian() || w <= 40 || h <= 4) {
            return;
        }

        final int left = screen.getChapterPanelRight();

        // With nothing pending and the same size and panel edge, the last fit stands and nothing
        // is recomputed each frame.
        if (!this.dc$fitPending
                && this.dc$width == w
                && this.dc$height == h
                && this.dc$left == left) {
            return;
        }

        final MeridianQuestPresentation.Bounds bounds = MeridianQuestPresentation.bounds(screen);
        // With no bounds, the method returns before the cache or the pending flag is updated, so
        // the next frame tries again.
        if (bounds == null) {
            return;
        }

        // Covers a Meridian page reached without going through chapter selection, such as one
        // restored from saved screen data.
        if (this.dc$originalZoom < 0) {
            this.dc$originalZoom = this.zoom;
        }

        this.dc$width = w;
        this.dc$height = h;
        this.dc$left = left;
        this.dc$fitPending = false;

        this.zoom = 16;

        // Takes the smaller of the horizontal and vertical fits, with a floor of 0.01 so the scale
        // stays positive when the window is narrower than the panel plus margins. Example: w 400,
        // left 100, h 318 and bounds 132 by 100 give 264/132 = 2 and 300/100 = 3, so the scale is
        // 2.
        this.dc$scale = Math.max(
                0.01D,
                Math.min((w - left - 20 - 16) / bounds.width(), (h - 18) / bounds.height()));

        // Runs after the scale is stored, so the size and spacing hooks already return scaled
        // values when the widgets are realigned.
        screen.questPanel.alignWidgets();

        // Uses the scaled size and spacing, so the horizontal offset follows the fit just made.
        final double step = screen.getQuestButtonSize() + screen.getQuestButtonSpacing();
        final double columns = (left - 20) / (2.0D * step);
        // Scrolls to the centre of the bounds, pulled left by half the chapter panel width counted
        // in button steps.
        screen.questPanel.scrollTo(
                bounds.centerX() / 28.0D - columns,
                bounds.centerY() / 28.0D);
    }

    @Inject(
            method = "drawBackground",
            at = @At(
                    value = "INVOKE",
                    target = "Ldev/ftb/mods/ftblibrary/ui/BaseScreen;"
                            + "drawBackground(Lnet/minecraft/client/gui/GuiGraphics;Ldev/ftb/mods/ftblibrary/ui/Theme;IIII)V",
                    shift = At.Shift.AFTER))
    private void dc$opaqueBackdrop(
            final GuiGraphics graphics,
            final Theme theme,
            final int x,
            final int y,
            final int w,
            final int h,
            final CallbackInfo ci) {
        // Fills the whole draw area right after the base background is drawn, so the stock
        // background does not show on Meridian pages.
        if (this.dc$isMeridian()) {
            graphics.fill(x, y, x + w, y + h, MeridianQuestPresentation.BACKGROUND);
        }
    }
}
