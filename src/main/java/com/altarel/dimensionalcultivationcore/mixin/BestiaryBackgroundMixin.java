/*
 * Changes how the Bestiary screen draws its background and its prose lines. At the start of each
 * `render`, a per-frame flag is cleared, and the `renderBackground` override draws only while that
 * flag is still unset. Inside `drawTextLines`, the list returned by `readPageLines` is measured
 * first and a scale factor is stored in a field. Each `drawString` call made later in the same
 * method reads that field. The measurement must therefore happen before the draws it governs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the Bestiary's screen background at most once per frame and scales prose lines down so the
 * widest one fits the page.
 */
@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary", remap = false)
public abstract class BestiaryBackgroundMixin extends Screen {

    /**
     * Cleared at the head of every `render` and set by the first background draw, so later draws
     * in that frame are skipped.
     */
    @Unique private boolean dimensionalcultivation$backgroundDrawn;
    /**
     * Shared between the measuring hook and the drawing hook. It starts at 1.0 so a draw made
     * before any measurement is not shrunk.
     */
    @Unique private float dimensionalcultivation$textScale = 1.0f;

    protected BestiaryBackgroundMixin(Component title) { super(title); }

    @Inject(method = "render", at = @At("HEAD"))
    private void dimensionalcultivation$beginBookFrame(GuiGraphics graphics, int mouseX, int mouseY,
                                                       float partialTick, CallbackInfo callback) {
        dimensionalcultivation$backgroundDrawn = false; // Allow one background draw in this frame.
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A second call in the same frame finds the flag set and returns without drawing anything.
        if (!dimensionalcultivation$backgroundDrawn) {
            dimensionalcultivation$backgroundDrawn = true;
            super.renderBackground(graphics, mouseX, mouseY, partialTick);
        }
    }

    @ModifyExpressionValue(method = "drawTextLines", at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/iceandfire/client/gui/bestiary/GuiBestiary;readPageLines()Ljava/util/List;"))
    private List<String> dimensionalcultivation$fitProse(List<String> lines) {
        // Lines are trimmed so that leading and trailing spaces do not widen them, and lines
        // containing angle brackets are left out of the measurement. An empty list, or one where
        // every line is excluded, gives 0.
        int width = lines.stream().map(String::trim)
                .filter(line -> !line.contains("<") && !line.contains(">"))
                .mapToInt(font::width).max().orElse(0);
        // A width of 0 keeps 1.0 and avoids dividing by zero. The `min` means text is only ever
        // shrunk. For example, a widest line of 310 gives 155/310 = 0.5, while 120 gives min(1,
        // 1.29) = 1.
        dimensionalcultivation$textScale = width == 0 ? 1.0f : Math.min(1.0f, 155.0f / width);
        // The list is passed on unchanged; only the stored scale is the point of this hook.
        return lines;
    }

    @WrapOperation(method = "drawTextLines", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)I"))
    private int dimensionalcultivation$drawFittedProse(GuiGraphics graphics, Font font, String line, int x, int y,
                                                       int color, boolean shadow, Operation<Integer> original) {
        // Draw at the origin of a pose translated to the line position and scaled by the page's fit factor.
        graphics.pose().pushPose();
        // The `finally` pops the pose even if drawing throws, keeping the pose stack balanced for
        // later rendering.
        try {
            graphics.pose().translate(x, y, 0.0f);
            graphics.pose().scale(dimensionalcultivation$textScale, dimensionalcultivation$textScale, 1.0f);
            // Drawing at 0,0 in the translated pose keeps the line's top-left corner at x,y and
            // shrinks the text toward that point. Passing x,y here would scale the position as
            // well. The original return value is passed through.
            return original.call(graphics, font, line, 0, 0, color, shadow);
        } finally {
            graphics.pose().popPose();
        }
    }
}
