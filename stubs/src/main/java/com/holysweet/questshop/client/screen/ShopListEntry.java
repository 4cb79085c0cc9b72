// Stand-in for Quest Shop's ShopListEntry: a row of the shop list, drawn as amount, name and coin price.
package com.holysweet.questshop.client.screen;

import com.holysweet.questshop.api.ShopEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ShopListEntry {
    public final ShopEntry data;
    private final ItemStack icon;
    private final Component name;

    public ShopListEntry(ShopEntry data) {
        this.data = data;
        this.icon = new ItemStack(BuiltInRegistries.ITEM.get(data.itemId()), data.amount());
        this.name = icon.getHoverName();
    }

    public void render(GuiGraphics g, int index, int top, int left, int width, int height,
                       int mx, int my, boolean hovered, float tick) {
        g.renderItem(icon, left + 2, top + 2);
        g.drawString(Minecraft.getInstance().font, "x" + data.amount() + " " + name.getString(), left + 23, top + 6, 0xFFFFFF, false);
        g.drawString(Minecraft.getInstance().font, data.cost() + " coins", left + width - 60, top + 6, 0xFFD700, false);
    }
}
