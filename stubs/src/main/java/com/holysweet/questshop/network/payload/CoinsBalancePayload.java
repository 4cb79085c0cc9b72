// Stand-in for Quest Shop's CoinsBalancePayload: the player's coin balance.
package com.holysweet.questshop.network.payload;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record CoinsBalancePayload(int coins) implements CustomPacketPayload {
}
