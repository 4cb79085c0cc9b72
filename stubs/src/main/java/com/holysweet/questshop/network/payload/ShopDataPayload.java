// Stand-in for Quest Shop's ShopDataPayload: the offers.
package com.holysweet.questshop.network.payload;

import com.holysweet.questshop.api.ShopEntry;

import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ShopDataPayload(List<ShopEntry> entries) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("questshop", "shop_data_payload"));
    }
}
