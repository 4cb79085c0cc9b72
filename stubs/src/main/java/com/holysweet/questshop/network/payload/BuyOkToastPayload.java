// Stand-in for Quest Shop's BuyOkToastPayload: the toast of a purchase.
package com.holysweet.questshop.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BuyOkToastPayload(ResourceLocation itemId, int amount, int cost) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(ResourceLocation.fromNamespaceAndPath("questshop", "buy_ok_toast_payload"));
    }
}
