// Stand-in for Quest Shop's BuyEntryPayload: a request to buy an offer.
package com.holysweet.questshop.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BuyEntryPayload(ResourceLocation itemId, int amount, int cost, ResourceLocation category) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(ResourceLocation.fromNamespaceAndPath("questshop", "buy_entry_payload"));
    }
}
