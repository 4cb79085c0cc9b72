// Stand-in for Quest Shop's Net: its server-side sends and the buy handler.
package com.holysweet.questshop.network;

import com.holysweet.questshop.data.ShopCatalog;
import com.holysweet.questshop.network.payload.BuyEntryPayload;
import com.holysweet.questshop.network.payload.BuyResultPayload;
import com.holysweet.questshop.network.payload.CategoriesSnapshotPayload;
import com.holysweet.questshop.network.payload.CoinsBalancePayload;
import com.holysweet.questshop.network.payload.ShopDataPayload;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public final class Net {
    private Net() {
    }

    /** The shop's own coins are not stood in: every request is refused. */
    public static void handleBuy(Player player, BuyEntryPayload payload) {
        if (player instanceof ServerPlayer serverPlayer) {
            sendBuyResult(serverPlayer, BuyResultPayload.Code.INVALID_ENTRY);
        }
    }

    public static void sendBalance(ServerPlayer player, int coins) {
        PacketDistributor.sendToPlayer(player, new CoinsBalancePayload(coins));
    }

    /**
     * Sends a fixed balance of 0, since coins are not stood in here; Quest Shop reports the
     * player's actual balance.
     */
    public static void syncBalance(ServerPlayer player) {
        sendBalance(player, 0);
    }

    public static void sendShopData(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new ShopDataPayload(ShopCatalog.INSTANCE.allEntries()));
    }

    public static void sendCategoriesSnapshot(ServerPlayer player) {
        // Lists every catalog category as unlocked, not only the categories the player has
        // unlocked.
        PacketDistributor.sendToPlayer(player, new CategoriesSnapshotPayload(ShopCatalog.INSTANCE.categories(),
                Set.copyOf(ShopCatalog.INSTANCE.categories().keySet())));
    }

    public static void sendBuyResult(ServerPlayer player, BuyResultPayload.Code code) {
        PacketDistributor.sendToPlayer(player, new BuyResultPayload(code));
    }
}
