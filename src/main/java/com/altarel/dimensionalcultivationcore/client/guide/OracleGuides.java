/*
 * Maps an item id to an Oracle guide target, trying three sources in order and returning null if
 * none match. It checks an explicit item article link first, then a content entry for the item
 * itself, then a loaded wiki named after the item's namespace. Each target's id starts with
 * "oracle:", and its action opens over whatever screen is current when the action runs.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import rearth.oracle.OracleClient;

final class OracleGuides {
    static GuideTarget find(ResourceLocation item) {
        OracleClient.ItemArticleRef link = OracleClient.ITEM_LINKS.get(item);
        if (link != null) return GuideTarget.page("oracle:" + link.linkTarget(), Component.literal(link.entryName().get()), () -> OracleClient.openScreen(link.wikiId(), link.linkTarget(), Minecraft.getInstance().screen));
        if (OracleClient.hasContentEntry(item)) return GuideTarget.page("oracle:" + item, Component.translatable("guide.dimensional_cultivation_core.oracle"), () -> OracleClient.openEntry(item, Minecraft.getInstance().screen));
        // Passes no link target, so this is reported as a whole-book target rather than an exact
        // page.
        if (OracleClient.LOADED_WIKIS.containsKey(item.getNamespace())) return GuideTarget.book("oracle:" + item.getNamespace(), Component.translatable("guide.dimensional_cultivation_core.oracle"), () -> OracleClient.openScreen(item.getNamespace(), null, Minecraft.getInstance().screen));
        return null;
    }
}
