/*
 * For extended pattern provider screens, positions the scaling buttons each frame and adds their
 * area to the screen's exclusion zones. Both hooks act on the shared AE base screen and test the
 * concrete type first, so other AE screens are untouched.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.client.gui.AEBaseScreen;
import appeng.menu.AEBaseMenu;

import com.glodblock.github.extendedae.client.gui.GuiExPatternProvider;
import com.altarel.dimensionalcultivationcore.client.ExtendedProviderSidebar;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extended pattern provider screens: lays out the scaling buttons after AE's widgets have been
 * updated for rendering, and adds their area to the screen's exclusion zones.
 */
@Mixin(value = AEBaseScreen.class, remap = false)
public abstract class ExtendedProviderSidebarMixin<M extends AEBaseMenu> extends AbstractContainerScreen<M> {

    /**
     * Exists so the class can extend AbstractContainerScreen and use leftPos, topPos and
     * imageWidth.
     */
    protected ExtendedProviderSidebarMixin(M menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    /**
     * Runs just after AE has updated its widgets for this frame, so the layout is applied to their
     * current state.
     */
    @Inject(method = "render", at = @At(value = "INVOKE",
            target = "Lappeng/client/gui/WidgetContainer;updateBeforeRender()V", shift = At.Shift.AFTER))
    private void dc$layoutScalingButtons(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        if ((Object) this instanceof GuiExPatternProvider gui) {
            ExtendedProviderSidebar.layout(gui, this.leftPos, this.topPos, this.imageWidth);
        }
    }

    @Inject(method = "getExclusionZones", at = @At("RETURN"), cancellable = true)
    private void dc$reserveScalingButtons(CallbackInfoReturnable<List<Rect2i>> cir) {
        if ((Object) this instanceof GuiExPatternProvider gui) {
            // Passes AE's list through the sidebar helper and returns whatever list that helper
            // gives back.
            cir.setReturnValue(ExtendedProviderSidebar.exclusions(gui, cir.getReturnValue()));
        }
    }
}
