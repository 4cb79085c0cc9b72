// Stand-in for Quest Shop's PurchaseToast: the icon and detail line shown after a purchase.
package com.holysweet.questshop.client.toast;

import com.holysweet.questshop.network.payload.BuyOkToastPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class PurchaseToast {
    private final ItemStack icon;
    private final Component desc;

    public PurchaseToast(BuyOkToastPayload payload) {
        this.icon = new ItemStack(BuiltInRegistries.ITEM.get(payload.itemId()), payload.amount());
        this.desc = Component.translatable("questshop.buy.toast.detail", payload.amount(), icon.getHoverName(), payload.cost());
    }

    public void render(GuiGraphics g) {
        g.renderItem(icon, 8, 8);
        g.drawString(Minecraft.getInstance().font, desc, 30, 18, 0xFFFFFF, false);
    }
}
