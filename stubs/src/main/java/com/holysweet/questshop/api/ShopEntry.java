// Stand-in for Quest Shop's ShopEntry: an offer of an item amount for a cost, in a category.
package com.holysweet.questshop.api;

import net.minecraft.resources.ResourceLocation;

public record ShopEntry(ResourceLocation category, ResourceLocation itemId, int amount, int cost) {
}
