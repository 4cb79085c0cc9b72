// Stand-in for Quest Shop's CoinsBalancePayload: the player's coin balance.
package com.holysweet.questshop.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record CoinsBalancePayload(int coins) implements CustomPacketPayload {

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return new Type<>(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("questshop", "coins_balance_payload"));
    }
}
