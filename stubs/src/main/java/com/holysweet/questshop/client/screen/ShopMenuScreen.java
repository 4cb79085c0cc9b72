// Stand-in for Quest Shop's ShopMenuScreen: its list, buy button and labels.
package com.holysweet.questshop.client.screen;

import com.holysweet.questshop.client.ClientCoins;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShopMenuScreen extends Screen {
    private ShopList list;
    private Button buyButton;

    public ShopMenuScreen() {
        super(Component.literal("Quest Shop"));
    }

    public void init() {
        list = new ShopList(Minecraft.getInstance(), 176, 120, 24, 24);
        // In this stub Buy does nothing when pressed, unlike Quest Shop, whose button buys the
        // selected offer.
        buyButton = Button.builder(Component.literal("Buy"), button -> { }).build();
        updateButtonState();
    }

    public ShopList list() {
        return list;
    }

    public Button buyButton() {
        return buyButton;
    }

    public void updateButtonState() {
        buyButton.active = list.getSelected() != null && ClientCoins.get() >= list.getSelected().data.cost();
    }

    public void render(GuiGraphics g, int x, int y, float delta) {
        renderLabels(g, x, y);
    }

    protected void renderLabels(GuiGraphics g, int x, int y) {
        g.drawString(Minecraft.getInstance().font, title, 8, 6, 0x404040, false);
        g.drawString(Minecraft.getInstance().font, "Coins: " + ClientCoins.get(), 8, 16, 0x404040, false);
    }
}
