/*
 * Moves the quest shop's server networking onto the Source economy. Each handler cancels the
 * original method and does its own work instead. Purchases go to SourceShop.buy. Balance sends
 * carry SourceEconomy.balance rather than the coin value passed in. Shop data lists
 * SourceShop.entries. Category snapshots keep only catalog categories up to chapter 10 that have
 * an offer, and mark as unlocked those at or below the player's chapter.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.holysweet.questshop.api.ShopEntry;
import com.holysweet.questshop.network.payload.BuyEntryPayload;
import com.holysweet.questshop.network.payload.CategoriesSnapshotPayload;
import com.holysweet.questshop.network.payload.CoinsBalancePayload;
import com.holysweet.questshop.network.payload.ShopDataPayload;
import com.altarel.dimensionalcultivationcore.compat.SourceShop;
import com.altarel.eternalcultivation.source.SourceEconomy;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.holysweet.questshop.network.Net", remap = false)
public abstract class SourceShopNetworkMixin
{
    @Inject(method = "handleBuy", at = @At("HEAD"), cancellable = true)
    private static void dc$buy(Player p, BuyEntryPayload payload, CallbackInfo ci)
    {
        ci.cancel();
        // A buy from a player that is not a ServerPlayer is dropped silently, since the original
        // handler has already been cancelled.
        if (p instanceof ServerPlayer sp) SourceShop.buy(sp, payload);
    }
    
    @Inject(method = "sendBalance", at = @At("HEAD"), cancellable = true)
    private static void dc$balance(ServerPlayer p, int ignored, CallbackInfo ci)
    {
        ci.cancel();
        PacketDistributor.sendToPlayer(p, new CoinsBalancePayload(SourceEconomy.balance(p)));
    }
    
    @Inject(method = "syncBalance", at = @At("HEAD"), cancellable = true)
    private static void dc$sync(ServerPlayer p, CallbackInfo ci)
    {
        ci.cancel();
        PacketDistributor.sendToPlayer(p, new CoinsBalancePayload(SourceEconomy.balance(p)));
    }
    
    @Inject(method = "sendShopData", at = @At("HEAD"), cancellable = true)
    private static void dc$data(ServerPlayer p, CallbackInfo ci)
    {
        ci.cancel();
        // The snapshot holds the Source offers only, never the original shop entries.
        PacketDistributor.sendToPlayer(p, new ShopDataPayload(SourceShop.entries()));
    }
    
    @Inject(method = "sendCategoriesSnapshot", at = @At("HEAD"), cancellable = true)
    private static void dc$categories(ServerPlayer p, CallbackInfo ci)
    {
        ci.cancel();
        List<ShopEntry> offers = SourceShop.entries();
        // Keeps a category only if its chapter is at most 10 and at least one offer names it. Keys
        // come from a map, so toMap never meets a duplicate.
        Map<net.minecraft.resources.ResourceLocation, com.holysweet.questshop.api.ShopCategory> cats = com.holysweet.questshop.data.ShopCatalog.INSTANCE.categories().entrySet()
                .stream()
                .filter(e -> SourceShop.chapter(e.getKey()) <= 10 && offers.stream().anyMatch(o -> o.category().equals(e.getKey())))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        // Unlocked is a subset of the categories sent. For example, with offers in chapters 2, 5
        // and 12 and a player at chapter 3, categories 2 and 5 are sent and only 2 is unlocked.
        Set<net.minecraft.resources.ResourceLocation> unlocked = cats.keySet().stream()
                .filter(k -> SourceShop.chapter(k) <= SourceEconomy.chapter(p))
                .collect(Collectors.toSet());
        PacketDistributor.sendToPlayer(p, new CategoriesSnapshotPayload(cats, unlocked));
    }
}
