// Stand-in for Quest Shop's ShopList: the shop's rows, their height and the selected one.
package com.holysweet.questshop.client.screen;

import net.minecraft.client.Minecraft;

public class ShopList {
    public final int itemHeight;
    private ShopListEntry selected;

    public ShopList(Minecraft minecraft, int width, int height, int top, int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public ShopListEntry getSelected() {
        return selected;
    }

    public void setSelected(ShopListEntry entry) {
        selected = entry;
    }
}
