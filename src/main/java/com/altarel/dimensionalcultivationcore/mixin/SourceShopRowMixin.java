/*
 * Rewrites each quest-shop list row so that it shows the item and its price in Source Stone terms.
 * When the target constructor returns, the row's icon and name are swapped for what
 * SourceShop.display builds from the entry's item id and amount. The render hook then cancels the
 * original drawing and paints its own background, icon, truncated label, price, requirement line
 * and, on hover, a tooltip. Colours depend on whether the entry's category is unlocked, whether
 * the client coin balance covers the cost, and whether the player holds the required item.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.holysweet.questshop.api.ShopEntry;
import com.holysweet.questshop.client.ClientCategories;
import com.holysweet.questshop.client.ClientCoins;
import com.altarel.dimensionalcultivationcore.compat.SourceShop;
import com.altarel.eternalcultivation.source.SourceCaskets;
import com.altarel.eternalcultivation.source.SourceStoneText;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.holysweet.questshop.client.screen.ShopListEntry", remap = false)
public abstract class SourceShopRowMixin {
    @Shadow @Final public ShopEntry data;
    @Shadow @Final @Mutable private ItemStack icon;
    @Shadow @Final @Mutable private Component name;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void dc$egg(CallbackInfo ci) {
        // Runs at RETURN so that data is already set; the name comes from the new icon so the
        // label and tooltip match it.
        icon = SourceShop.display(data.itemId(), data.amount());
        name = icon.getHoverName();
    }

    // Replaces the original row rendering entirely
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void dc$row(GuiGraphics g, int index, int top, int left, int width, int height,
                        int mx, int my, boolean hovered, float tick, CallbackInfo ci) {
        // Cancelled first, so the original render never runs and everything below is the row's
        // only drawing.
        ci.cancel();
        Font font = Minecraft.getInstance().font;
        boolean unlocked = ClientCategories.isUnlocked(data.category());
        // Translucent ARGB fills, lighter while hovered.
        g.fill(left, top, left + width, top + height, hovered ? 0x55274D46 : 0x33202B2A);
        g.renderItem(icon, left + 2, top + 2);
        MutableComponent price = SourceStoneText.format(data.cost(), false);
        // Right-aligns the price with a 5 px margin from the row's right edge.
        int px = left + width - 5 - font.width(price);
        String label = "x" + data.amount() + " " + name.getString();
        // Room between the label start (left + 23) and the price, minus a 6 px gap; e.g. left 0,
        // width 200, price 30 px wide gives px 165 and max 136.
        int max = px - left - 29;
        // Cuts to max - 9 px to leave space for "...", and Math.max stops a negative width when
        // the price crowds the row.
        if (font.width(label) > max) label = font.plainSubstrByWidth(label, Math.max(0, max - 9)) + "...";
        g.drawString(font, label, left + 23, top + 6, unlocked ? 0xECE4D0 : 0x888888, false);
        // Grey while locked, green when ClientCoins.get() is at least the cost, red otherwise.
        g.drawString(font, price, px, top + 6,
                !unlocked ? 0x888888 : ClientCoins.get() >= data.cost() ? 0x9CDDAD : 0xEE8888, false);
        // An empty stack means the entry needs no extra item.
        ItemStack required = SourceShop.requirement(data.itemId());
        boolean supplied = SourceShop.hasRequirement(Minecraft.getInstance().player, data.itemId());
        boolean casket = icon.getItem() instanceof SourceCaskets.CasketItem;
        // Without a requirement, caskets get the loot hint and everything else the stones-only
        // note; otherwise the line says Ready or Need depending on the inventory check.
        String extra = required.isEmpty()
            ? (casket ? "Random loot • hover for exact odds" : "Source Stones only")
            : (supplied ? "Ready: + 1 " : "Need: + 1 ") + required.getHoverName().getString();
        // The second line sits at top + 23 and is clipped to width - 27 px with no ellipsis.
        g.drawString(font, font.plainSubstrByWidth(extra, width - 27), left + 23, top + 23,
                required.isEmpty() ? 0xA4AAA4 : supplied ? 0x9CDDAD : 0xFF9D87, false);

        if (hovered) {
            // The extra-cost tooltip lines depend on this pellet string being non-empty, not on
            // the required stack.
            String requirement = SourceShop.pellet(data.itemId());
            ArrayList<Component> tips = new ArrayList<>();
            tips.add(name);
            tips.add(Component.literal("Chapter " + SourceShop.chapter(data.category()) + " • ")
                    .append(price).append(" Source Stones"));
            if (!requirement.isEmpty()) {
                tips.add(Component.literal("ADDITIONAL COST: 1 ")
                        .append(required.getHoverName())
                        .append(" (consumed each purchase)"));
                tips.add(Component.literal(supplied
                        ? "Required item is in your inventory."
                        : "Missing: put the required item in your inventory."));
                tips.add(Component.literal("Delivers this bee's spawn egg."));
            }
            tips.add(Component.literal("Personal treasury balance. Legacy coins do not count."));
            if (icon.getItem() instanceof SourceCaskets.CasketItem box) {
                tips.add(Component.literal("Consumes one casket for ONE random bundle:"));
                for (SourceCaskets.Reward reward : box.tier.rewards()) tips.add(reward.description());
                tips.add(Component.literal("Opening also requires this chapter and one free inventory slot."));
            }
            // Each tooltip component is wrapped to 220 px lines before it is handed to the current
            // screen.
            Minecraft.getInstance().screen.setTooltipForNextRenderPass(tips.stream()
                    .flatMap(c -> font.split(c, 220).stream()).toList());
        }
    }
}
