/*
 * Drives the quest shop as a Source Stone exchange. Purchases go through Net.handleBuy and are
 * checked through the payloads captured in PacketDistributor.SENT, the player's source balance and
 * inventory; the client screen, rows and toast draw into a GuiGraphics whose drawn list is checked
 * by text; the listing, category snapshot and charter mappings come from SourceShop. The catalog
 * and the sent list are static, so each test clears them first and starts a new player with 100
 * stones at chapter 3.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.eternalcultivation.source.SourceEconomy;
import com.holysweet.questshop.api.ShopCategory;
import com.holysweet.questshop.api.ShopEntry;
import com.holysweet.questshop.client.ClientCategories;
import com.holysweet.questshop.client.ClientCoins;
import com.holysweet.questshop.client.screen.ShopListEntry;
import com.holysweet.questshop.client.screen.ShopMenuScreen;
import com.holysweet.questshop.client.toast.PurchaseToast;
import com.holysweet.questshop.data.ShopCatalog;
import com.holysweet.questshop.menu.ShopMenu;
import com.holysweet.questshop.network.Net;
import com.holysweet.questshop.network.payload.BuyEntryPayload;
import com.holysweet.questshop.network.payload.BuyOkToastPayload;
import com.holysweet.questshop.network.payload.BuyResultPayload;
import com.holysweet.questshop.network.payload.CategoriesSnapshotPayload;
import com.holysweet.questshop.network.payload.CoinsBalancePayload;
import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SourceShopTest {
    /**
     * With the player at chapter 3, ch1 is open and ch5 is locked.
     */
    static final ResourceLocation CH1 = ResourceLocation.parse("questshop:source_ch1");
    static final ResourceLocation CH5 = ResourceLocation.parse("questshop:source_ch5");
    /**
     * A bee charter offer: buying it needs a vibranium block and gives a Productive Bees spawn
     * egg.
     */
    static final ResourceLocation CHARTER = ResourceLocation.parse("kubejs:source_vibranium_bee_charter");
    static Item gem;
    static Item vibranium;
    ServerPlayer player;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        // Items are registered through the helper in ToolRepairRecipeTest under the ids the shop
        // looks up.
        gem = ToolRepairRecipeTest.item("eternal_cultivation:source_gem", new Item.Properties());
        vibranium = ToolRepairRecipeTest.item("allthemodium:vibranium_block", new Item.Properties());
    }

    @BeforeEach
    void shop() {
        ShopCatalog.INSTANCE.allEntries().clear();
        ShopCatalog.INSTANCE.categories().clear();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Buyer"));
        level.addNewPlayer(player);
        player.containerMenu = new ShopMenu(1);
        // Balance and chapter are set on the player's source account; chapter 3 opens ch1 but not
        // ch5.
        SourceEconomy.account(player).balance = 100;
        SourceEconomy.account(player).chapter = 3;
        PacketDistributor.SENT.clear();
    }

    /**
     * Adds the offer to the shared catalog and returns it so a test can buy it by its own fields.
     */
    ShopEntry offer(ResourceLocation category, ResourceLocation item, int amount, int cost) {
        ShopEntry entry = new ShopEntry(category, item, amount, cost);
        ShopCatalog.INSTANCE.allEntries().add(entry);
        return entry;
    }

    /**
     * Sends a buy with the entry's item, amount, cost and category, then returns a copy of the
     * packets sent in reply, in order, which later clears of the shared list leave intact.
     */
    List<CustomPacketPayload> buy(ShopEntry entry) {
        PacketDistributor.SENT.clear();
        Net.handleBuy(player, new BuyEntryPayload(entry.itemId(), entry.amount(), entry.cost(), entry.category()));
        return List.copyOf(PacketDistributor.SENT);
    }

    /**
     * Sums the counts of every main inventory slot holding the item.
     */
    int count(Item item) {
        return player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void buyingGoesThroughTheSourceShop() {
        ShopEntry gems = offer(CH1, BuiltInRegistries.ITEM.getKey(gem), 4, 30);
        ShopEntry dear = offer(CH1, BuiltInRegistries.ITEM.getKey(gem), 1, 500);
        ShopEntry locked = offer(CH5, BuiltInRegistries.ITEM.getKey(gem), 1, 5);

        // A paid buy replies with the new balance 100 - 30 = 70, a toast, then the OK result, in
        // that order.
        assertEquals(List.of(new CoinsBalancePayload(70), new BuyOkToastPayload(gems.itemId(), 4, 30),
                new BuyResultPayload(BuyResultPayload.Code.OK)), buy(gems));
        assertEquals(4, count(gem));
        // 500 is more than the 70 left: the refusal comes first and the unchanged balance is
        // resent after it.
        assertEquals(List.of(new BuyResultPayload(BuyResultPayload.Code.NOT_ENOUGH_COINS), new CoinsBalancePayload(70)), buy(dear));
        // The ch5 offer is refused with one packet although its cost of 5 is affordable.
        assertEquals(List.of(new BuyResultPayload(BuyResultPayload.Code.LOCKED_CATEGORY)), buy(locked));
        assertEquals(70, SourceEconomy.balance(player));
        assertEquals(4, count(gem));
    }

    @Test
    void aBeeCharterNeedsItsPelletAndConsumesOne() {
        ShopEntry charter = offer(CH1, CHARTER, 1, 10);
        // Without the block in the inventory the charter is an invalid entry, nothing is charged,
        // and the player's last message names the missing block.
        assertEquals(List.of(new BuyResultPayload(BuyResultPayload.Code.INVALID_ENTRY)), buy(charter));
        assertEquals(100, SourceEconomy.balance(player));
        assertTrue(player.shownMessages.getLast().getString().contains("item.allthemodium.vibranium_block"));

        // Two blocks in slot 5; the purchase takes one block and 10 stones.
        player.getInventory().setItem(5, new ItemStack(vibranium, 2));
        assertEquals(new BuyResultPayload(BuyResultPayload.Code.OK), buy(charter).getLast());
        assertEquals(1, count(vibranium));
        assertEquals(90, SourceEconomy.balance(player));
        // The egg goes to slot 0, the first empty slot, and carries the bee type in its entity
        // data.
        ItemStack egg = player.getInventory().getItem(0);
        assertEquals("productivebees:configurable_spawn_egg", BuiltInRegistries.ITEM.getKey(egg.getItem()).toString());
        assertEquals("productivebees:vibranium", egg.get(DataComponents.ENTITY_DATA).copyTag().getString("type"));
    }

    @Test
    void theShopScreenRowsLabelsAndToastShowSourceStonePrices() {
        ShopEntry charter = offer(CH1, CHARTER, 1, 10);
        // The screen reads the client side balance and unlocked set, not the server account.
        ClientCoins.set(70);
        ClientCategories.set(Set.of(CH1));
        ShopMenuScreen screen = new ShopMenuScreen();
        Minecraft.getInstance().screen = screen;
        screen.init();
        assertEquals(36, screen.list().itemHeight);

        GuiGraphics g = new GuiGraphics();
        ShopListEntry row = new ShopListEntry(charter);
        // The charter row draws the egg it gives, with its amount, instead of the charter id.
        row.render(g, 0, 0, 0, 300, 36, 10, 10, true, 0);
        assertEquals("1 productivebees:configurable_spawn_egg", drawn(g, "item").getFirst().what());
        GuiGraphics.Drawn price = drawn(g, "string").get(1);
        // The price 10 is the second string, drawn at x 283 in colour 0x9CDDAD.
        assertEquals(List.of("10", 283f, 0x9CDDAD), List.of(price.what(), price.x1(), price.color()));
        // The third string names the extra block the charter needs; the tooltip repeats it as an
        // additional cost.
        assertEquals("Need: + 1 item.allthemodium.vibranium_block", drawn(g, "string").get(2).what());
        assertTrue(screen.tooltip.stream().anyMatch(line -> line.text().startsWith("ADDITIONAL COST: 1")));

        screen.list().setSelected(row);
        screen.render(g = new GuiGraphics(), 0, 0, 0);
        // With the row selected, the header shows the exchange title and the client balance in
        // Source Stones.
        assertEquals(List.of("Source Exchange", "Balance: 70 Source Stones"), drawn(g, "string").stream().map(GuiGraphics.Drawn::what).toList());
        assertEquals("Missing required block", screen.buyButton().getMessage().getString());
        // The required block is missing, so the buy button is disabled and its label says why.
        assertFalse(screen.buyButton().active);

        // The purchase toast prices in Source Stones too, taking 30 from the payload's cost.
        new PurchaseToast(new BuyOkToastPayload(BuiltInRegistries.ITEM.getKey(gem), 4, 30)).render(g = new GuiGraphics());
        assertEquals("30 Source Stones", drawn(g, "string").getFirst().what());
    }

    /**
     * Keeps the recorded draw calls of one kind, in the order they were drawn.
     */
    static List<GuiGraphics.Drawn> drawn(GuiGraphics g, String kind) {
        return g.drawn.stream().filter(d -> d.kind().equals(kind)).toList();
    }

    @Test
    void onlyChaptersOneToTenAreListedCasketsFirstThenByCost() {
        ResourceLocation gemId = BuiltInRegistries.ITEM.getKey(gem);
        // Offers span ch1, ch5 and ch10, plus ch11 and a category in another namespace, both of
        // which must be left out.
        ShopEntry cheap = offer(CH1, gemId, 1, 5);
        ShopEntry verdant = offer(CH5, ResourceLocation.parse("eternal_cultivation:source_casket_verdant_disciple"), 1, 81);
        ShopEntry tenth = offer(ResourceLocation.parse("questshop:source_ch10"), gemId, 1, 2);
        offer(ResourceLocation.parse("questshop:source_ch11"), gemId, 1, 1);
        offer(ResourceLocation.parse("other:source_ch1"), gemId, 1, 1);
        ShopEntry azure = offer(CH1, ResourceLocation.parse("eternal_cultivation:source_casket_azure_adept"), 1, 18);
        // Caskets come first, cheaper first (azure 18 before verdant 81), then the rest by cost,
        // ch10's 2 before ch1's 5.
        assertEquals(List.of(azure, verdant, tenth, cheap), SourceShop.entries());

        // Four categories are registered: ch2 holds no offer and ch11 is out of range.
        for (ResourceLocation id : List.of(CH1, CH5, ResourceLocation.parse("questshop:source_ch11"), ResourceLocation.parse("questshop:source_ch2"))) {
            ShopCatalog.INSTANCE.categories().put(id, new ShopCategory(Component.literal(id.getPath())));
        }
        Net.sendCategoriesSnapshot(player);
        CategoriesSnapshotPayload sent = (CategoriesSnapshotPayload) PacketDistributor.SENT.getLast();
        // Only ch1 and ch5 are sent: ch11 lies outside 1 to 10 and ch2 holds no offer.
        assertEquals(Set.of(CH1, CH5), sent.categories().keySet());
        // At chapter 3 only ch1 is unlocked; ch5 stays locked.
        assertEquals(Set.of(CH1), sent.unlocked());
    }

    @Test
    void charterOffersMapToTheirPelletsAndBees() {
        // Pellet lookup works for charter ids in both the kubejs and eternal_cultivation
        // namespaces.
        assertEquals("allthemodium:unobtainium_block", SourceShop.pellet(ResourceLocation.parse("kubejs:source_unobtainium_bee_charter")));
        assertEquals("data_energistics:data_crystal_block",
                SourceShop.pellet(ResourceLocation.parse("eternal_cultivation:source_data_crystal_bee_charter")));
        // The plutonium charter maps to no pellet, yet its eternal_cultivation form still displays
        // a plutonium bee egg.
        assertEquals("", SourceShop.pellet(ResourceLocation.parse("kubejs:source_plutonium_bee_charter")));
        assertEquals("productivebees:mekanism_plutonium", beeType("eternal_cultivation:source_plutonium_bee_charter"));
        assertEquals("productivebees:antimatter", beeType("eternal_cultivation:source_antimatter_bee_charter"));
        assertEquals("productivebees:data_crystal", beeType("eternal_cultivation:source_data_crystal_bee_charter"));
        // Any amount other than 1 displays an empty stack.
        assertTrue(SourceShop.display(ResourceLocation.parse("eternal_cultivation:source_antimatter_bee_charter"), 2).isEmpty());
    }

    /**
     * Reads the bee type from the entity data of the single egg that a charter offer displays.
     */
    static String beeType(String offer) {
        return SourceShop.display(ResourceLocation.parse(offer), 1).get(DataComponents.ENTITY_DATA).copyTag().getString("type");
    }
}
