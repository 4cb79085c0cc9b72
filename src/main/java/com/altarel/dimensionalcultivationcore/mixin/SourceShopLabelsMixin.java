/*
 * Reskins the quest shop screen as a Source Exchange. It redraws the title and balance labels,
 * passes 36 as a list constructor argument, and adds the extra item cost to the buy button. The
 * render hook watches the selected row and whether the player holds its required item. When either
 * one changes it calls updateButtonState, and the return hook on that method then relabels the
 * button, adds a tooltip, and disables it if the item is missing.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.holysweet.questshop.client.ClientCoins;
import com.holysweet.questshop.client.screen.ShopList;
import com.holysweet.questshop.client.screen.ShopListEntry;
import com.altarel.dimensionalcultivationcore.compat.SourceShop;
import com.altarel.eternalcultivation.source.SourceStoneText;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.holysweet.questshop.client.screen.ShopMenuScreen", remap = false)
public abstract class SourceShopLabelsMixin
{
    @Shadow
    private ShopList list;

    @Shadow
    private Button buyButton;
    
    /**
     * The selected row and availability seen on the last frame. Starting values of null and false
     * make the first frame with no selection trigger an update, because that frame computes
     * supplied as true.
     */
    @Unique
    private Object dc$lastRow;
    
    @Unique
    private boolean dc$lastSupplied;
    
    @Shadow
    public abstract void updateButtonState();
    
    @Inject(method = "render", at = @At("HEAD"))
    private void dc$inventoryRefresh(GuiGraphics g, int x, int y, float delta, CallbackInfo ci)
    {
        ShopListEntry selected = list == null ? null : (ShopListEntry) (Object) list.getSelected();
        // Having no selection counts as supplied, so clearing the selection leaves the
        // availability flag settled.
        boolean supplied = selected == null || SourceShop.hasRequirement(Minecraft.getInstance().player, selected.data.itemId());
        // Rebuilding the button only on a change lets it follow inventory changes without calling
        // updateButtonState every frame.
        if (selected != dc$lastRow || supplied != dc$lastSupplied)
        {
            dc$lastRow = selected;
            dc$lastSupplied = supplied;
            updateButtonState();
        }
    }
    
    /**
     * Replaces the fifth constructor argument of ShopList with 36, whatever the original passed.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lcom/holysweet/questshop/client/screen/ShopList;<init>(Lnet/minecraft/client/Minecraft;IIII)V"), index = 4)
    private int dc$twoLineRows(int old)
    {
        return 36;
    }
    
    /**
     * Runs after the original state logic, so any disabled state it set is kept. This code only
     * ever disables the button and never re-enables it.
     */
    @Inject(method = "updateButtonState", at = @At("RETURN"))
    private void dc$additionalCost(CallbackInfo ci)
    {
        if (buyButton == null) return;
        // Resets the label and tooltip every time, so a previous row's extra-cost text never stays
        // on a row that has no requirement.
        buyButton.setMessage(Component.literal("Buy"));
        buyButton.setTooltip(null);
        ShopListEntry selected = list == null ? null : (ShopListEntry) (Object) list.getSelected();
        if (selected == null) return;
        ItemStack required = SourceShop.requirement(selected.data.itemId());
        // An empty requirement stack means the entry has no extra cost, so the button keeps the
        // plain Buy label.
        if (required.isEmpty()) return;
        boolean present = SourceShop.hasRequirement(Minecraft.getInstance().player, selected.data.itemId());
        if (!present) buyButton.active = false;
        // A pellet id ending in _block is labelled block, and any other is labelled pellet. With
        // the item present the button reads Buy (+ 1 block) or Buy (+ 1 pellet), and without it
        // Missing required block or Missing required pellet.
        String kind = SourceShop.pellet(selected.data.itemId()).endsWith("_block") ? "block" : "pellet";
        buyButton.setMessage(Component.literal(present ? "Buy (+ 1 " + kind + ")" : "Missing required " + kind));
        buyButton.setTooltip(Tooltip.create(Component.literal("Also consumes 1 ").append(required.getHoverName())
                .append(" from your inventory, in addition to Source Stones.")));
    }
    
    @Inject(method = "renderLabels", at = @At("HEAD"), cancellable = true)
    private void dc$labels(GuiGraphics g, int x, int y, CallbackInfo ci)
    {
        // Cancelling skips the original labels completely. Only these two unshadowed lines are
        // drawn, at x 8 and y 3 and 13.
        ci.cancel();
        Font font = Minecraft.getInstance().font;
        g.drawString(font, "Source Exchange", 8, 3, 0xE3CE91, false);
        // The balance comes from ClientCoins, which the network mixin fills with SourceEconomy
        // balances.
        g.drawString(font, Component.literal("Balance: ").append(SourceStoneText.format(ClientCoins.get(), true)), 8, 13, 0x8ED5AF, false);
    }
}
