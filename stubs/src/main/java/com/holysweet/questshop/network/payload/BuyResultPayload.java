// Stand-in for Quest Shop's BuyResultPayload: the outcome of a buy request.
package com.holysweet.questshop.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record BuyResultPayload(Code code) implements CustomPacketPayload {
    public enum Code {
        OK,
        INVALID_ENTRY,
        LOCKED_CATEGORY,
        NOT_ENOUGH_COINS,
        NO_INVENTORY_SPACE
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("questshop", "buy_result_payload"));
    }
}
