/*
 * Runs a coin shop over the questshop catalog: entries() keeps only rows in chapter categories 1
 * to 10 and sorts them for display, and buy() checks each client purchase request against that
 * same list. Some offers are bee charters that pellet() ties to an extra inventory item. For
 * those, display() builds a configured spawn egg in place of the charter item, and buy() consumes
 * one of the required item. Balance, chapter progress, notices and inventory fit come from
 * SourceEconomy and SourceLedger, and every outcome goes back to the client through
 * Net.sendBuyResult.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.holysweet.questshop.api.ShopEntry;
import com.holysweet.questshop.data.ShopCatalog;
import com.holysweet.questshop.menu.ShopMenu;
import com.holysweet.questshop.network.Net;
import com.holysweet.questshop.network.payload.BuyEntryPayload;
import com.holysweet.questshop.network.payload.BuyOkToastPayload;
import com.holysweet.questshop.network.payload.BuyResultPayload;
import com.altarel.eternalcultivation.source.SourceCaskets;
import com.altarel.eternalcultivation.source.SourceEconomy;
import com.altarel.eternalcultivation.source.SourceLedger;

import cy.jdkdigital.productivebees.init.ModItems;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;

/** Source shop catalog, offer mapping, rewards, purchases, and display. */
public final class SourceShop {
    /**
     * Casket tiers come first, in their TIERS order, then everything else. Ties are broken by
     * cost, item id text, amount and category text, so entries that differ in any of these fields
     * always get a fixed order.
     */
    public static final Comparator<ShopEntry> DISPLAY_ORDER = Comparator
            .comparingInt((ShopEntry entry) -> casketOrder(entry.itemId()))
            .thenComparingInt(ShopEntry::cost)
            .thenComparing(entry -> entry.itemId().toString())
            .thenComparingInt(ShopEntry::amount)
            .thenComparing(entry -> entry.category().toString());

    /**
     * For eternal_cultivation items named source_casket_<tier id>, returns that tier's index in
     * SourceCaskets.TIERS; for example, the second tier gives 1.
     */
    private static int casketOrder(ResourceLocation item) {
        if (item.getNamespace().equals("eternal_cultivation")) {
            for (int i = 0; i < SourceCaskets.TIERS.size(); i++) {
                if (item.getPath().equals("source_casket_" + SourceCaskets.TIERS.get(i).id())) {
                    return i;
                }
            }
        }
        // Items that are not caskets get the largest int, so they sort after every casket.
        return Integer.MAX_VALUE;
    }

    /**
     * Only questshop:source_ch1 through source_ch10 give a chapter, parsed from the text after the
     * nine-character source_ch prefix, so source_ch10 gives 10. Any other category, including
     * source_ch0 or source_ch11, gives 99.
     */
    public static int chapter(ResourceLocation category) {
        return category.getNamespace().equals("questshop")
                && category.getPath().matches("source_ch(?:[1-9]|10)")
                ? Integer.parseInt(category.getPath().substring(9))
                : 99;
    }

    /**
     * Only entries whose category gives chapter 1 to 10 are kept. buy() matches requests only
     * against this list, so an entry filtered out here can never be bought.
     */
    public static List<ShopEntry> entries() {
        return ShopCatalog.INSTANCE.allEntries().stream()
                .filter(entry -> chapter(entry.category()) <= 10)
                .sorted(DISPLAY_ORDER)
                .toList();
    }

    /**
     * Maps a charter offer id to the registry id of the item it also consumes, comparing the full
     * id string; for example, kubejs:source_vibranium_bee_charter maps to
     * allthemodium:vibranium_block.
     */
    public static String pellet(ResourceLocation id) {
        String value = id.toString();
        for (String material : List.of("allthemodium", "vibranium", "unobtainium")) {
            if (value.equals("kubejs:source_" + material + "_bee_charter")) {
                return "allthemodium:" + material + "_block";
            }
        }
        if (value.equals("eternal_cultivation:source_data_crystal_bee_charter")) {
            return "data_energistics:data_crystal_block";
        }
        for (String bee : List.of("antimatter", "polonium", "plutonium")) {
            if (value.equals("eternal_cultivation:source_" + bee + "_bee_charter")) {
                return "mekanism:pellet_" + bee;
            }
        }
        // An empty result means the offer has no extra requirement; display(), requirement() and
        // buy() then treat it as an ordinary item.
        return "";
    }

    /**
     * The player is not used; the reward is whatever display() builds for the entry's item and
     * amount.
     */
    public static ItemStack reward(ServerPlayer player, ShopEntry entry) {
        return display(entry.itemId(), entry.amount());
    }

    /**
     * Returns one of the required item, or EMPTY when pellet() has nothing for the offer.
     */
    public static ItemStack requirement(ResourceLocation offer) {
        String key = pellet(offer);
        return key.isEmpty() ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(id(key)));
    }

    /**
     * Offers without a requirement always pass. Otherwise a null player fails, and only the main
     * inventory list is searched, not armor or offhand.
     */
    public static boolean hasRequirement(Player player, ResourceLocation offer) {
        ItemStack required = requirement(offer);
        if (required.isEmpty()) {
            return true;
        }
        return player != null && player.getInventory().items.stream()
                .anyMatch(stack -> !stack.isEmpty() && stack.is(required.getItem()));
    }

    /**
     * Ordinary offers become a stack of the registry item with the given count; charter offers
     * become a single configurable spawn egg.
     */
    public static ItemStack display(ResourceLocation offer, int count) {
        String material = pellet(offer);
        if (material.isEmpty()) {
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(offer), count);
            // Only mifa speed, efficiency and processing addons of levels 4 to 8 have
            // verifyComponentsAfterLoad run on the new stack.
            if (offer.getNamespace().equals("mifa")
                    && offer.getPath().matches("(?:speed|efficiency|processing)_addon_[4-8]")) {
                stack.getItem().verifyComponentsAfterLoad(stack);
            }
            return stack;
        }
        // A charter offer in any amount other than 1 yields EMPTY, which buy() rejects as an
        // invalid entry.
        if (count != 1) {
            return ItemStack.EMPTY;
        }
        // The bee type comes from the required item: allthemodium:unobtainium_block gives
        // unobtainium, the data crystal charter gives data_crystal, mekanism:pellet_antimatter
        // gives antimatter, and mekanism:pellet_plutonium gives mekanism_plutonium.
        String type = material.startsWith("allthemodium:")
                ? material.substring("allthemodium:".length(),
                material.length() - "_block".length())
                : offer.getPath().equals("source_data_crystal_bee_charter") ? "data_crystal"
                : material.endsWith("antimatter") ? "antimatter"
                : "mekanism_" + material.substring(material.lastIndexOf('_') + 1);
        // The egg's entity data names the configurable bee entity and the productivebees:<type>
        // variant worked out above.
        ItemStack egg = new ItemStack(ModItems.CONFIGURABLE_SPAWN_EGG.get());
        CompoundTag data = new CompoundTag();
        data.putString("id", "productivebees:configurable_bee");
        data.putString("type", "productivebees:" + type);
        egg.set(DataComponents.ENTITY_DATA, CustomData.of(data));
        return egg;
    }

    public static ResourceLocation id(String value) {
        return ResourceLocation.parse(value);
    }

    /**
     * The checks run in a fixed order, and each failure returns before any coins or items change:
     * shop access, then exact catalog match and bounds, chapter lock, balance, required item,
     * reward and space, and finally the debit.
     */
    public static void buy(ServerPlayer player, BuyEntryPayload request) {
        if (!SourceEconomy.player(player) || !(player.containerMenu instanceof ShopMenu)) {
            Net.sendBuyResult(player, BuyResultPayload.Code.INVALID_ENTRY);
            return;
        }
        // The request must equal a listed entry in item, amount, cost and category, so a client
        // cannot choose its own price or quantity.
        Optional<ShopEntry> match = entries().stream()
                .filter(value -> value.itemId().equals(request.itemId())
                && value.amount() == request.amount()
                && value.cost() == request.cost()
                && value.category().equals(request.category()))
                .findFirst();
        // On top of the match, cost must be positive and amount must be between 1 and 64.
        if (match.isEmpty() || request.cost() <= 0
                || request.amount() < 1 || request.amount() > 64) {
            Net.sendBuyResult(player, BuyResultPayload.Code.INVALID_ENTRY);
            return;
        }
        ShopEntry entry = match.get();
        // A player at economy chapter 3 cannot buy from a source_ch4 entry.
        if (SourceEconomy.chapter(player) < chapter(entry.category())) {
            Net.sendBuyResult(player, BuyResultPayload.Code.LOCKED_CATEGORY);
            return;
        }
        SourceLedger.Account account = SourceEconomy.account(player);
        if (account.balance < entry.cost()) {
            Net.sendBuyResult(player, BuyResultPayload.Code.NOT_ENOUGH_COINS);
            // The balance is sent again so the client's display matches the server after the
            // refusal.
            Net.syncBalance(player);
            return;
        }
        int pelletSlot = -1;
        String material = pellet(entry.itemId());
        if (!material.isEmpty()) {
            // Only slots 0 to 35 are searched, and the first slot holding the required item is the
            // one used.
            for (int i = 0; i < 36; i++) {
                if (player.getInventory().getItem(i).is(BuiltInRegistries.ITEM.get(id(material)))) {
                    pelletSlot = i;
                    break;
                }
            }
            if (pelletSlot < 0) {
                SourceEconomy.notice(player, "This bee also consumes 1 "
                        + requirement(entry.itemId()).getHoverName().getString()
                        + " from your inventory.");
                Net.sendBuyResult(player, BuyResultPayload.Code.INVALID_ENTRY);
                return;
            }
        }
        ItemStack gift = reward(player, entry);
        if (gift.isEmpty()) {
            Net.sendBuyResult(player, BuyResultPayload.Code.INVALID_ENTRY);
            return;
        }
        // The pellet slot is shrunk only for the fit check and then restored from this copy,
        // because shrink changes the stack in place. This lets fits() count a slot that consuming
        // the last pellet would free.
        ItemStack original = pelletSlot < 0 ? ItemStack.EMPTY : player.getInventory().getItem(pelletSlot).copy();
        if (pelletSlot >= 0) {
            player.getInventory().getItem(pelletSlot).shrink(1);
        }
        boolean fits = SourceEconomy.fits(player, gift);
        if (pelletSlot >= 0) {
            player.getInventory().setItem(pelletSlot, original);
        }
        if (!fits) {
            Net.sendBuyResult(player, BuyResultPayload.Code.NO_INVENTORY_SPACE);
            return;
        }
        // The debit comes after every other check, so coins are taken only when the reward will be
        // given. If it fails, buying stops before the pellet is consumed.
        if (!SourceLedger.get(player.server).debit(account, entry.cost())) {
            Net.sendBuyResult(player, BuyResultPayload.Code.NOT_ENOUGH_COINS);
            return;
        }
        // The pellet is consumed and the gift is added only after a successful debit.
        if (pelletSlot >= 0) {
            player.getInventory().getItem(pelletSlot).shrink(1);
        }
        player.getInventory().add(gift);
        player.getInventory().setChanged();
        // The menu, inventory and balance are synced again before the toast and the OK result are
        // sent.
        player.containerMenu.broadcastChanges();
        player.inventoryMenu.sendAllDataToRemote();
        Net.syncBalance(player);
        PacketDistributor.sendToPlayer(player,
                new BuyOkToastPayload(entry.itemId(), entry.amount(), entry.cost()));
        Net.sendBuyResult(player, BuyResultPayload.Code.OK);
    }
}
