// Stand-in for Quest Shop's ShopCategory: a titled category of offers.
package com.holysweet.questshop.api;

import net.minecraft.network.chat.Component;

public record ShopCategory(Component title) {
}
