/*
 * Tests the path from the guide hotkey to a book the player carries. The client sends
 * OpenCarriedGuide with an inventory slot, the server checks the slot and opens the book, and once
 * the book's screen is on the client, a later tick turns it to the hovered item's page. Two books
 * are covered. One is the ItemGui registered as evilcraft:origins_of_darkness, whose openedBy and
 * openedAt record the server-side open. The other is a book item with a GuideBook component, whose
 * open shows up as an OpenBookPacket in ESPlatform's sent list. join() builds a server, its player
 * and the client player, and puts the ItemGui in slot 5 on both sides; hold, hover, item and
 * enterWorld come from GuideHotkeyTest.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import static com.altarel.dimensionalcultivationcore.client.guide.GuideHotkeyTest.hold;
import static com.altarel.dimensionalcultivationcore.client.guide.GuideHotkeyTest.enterWorld;
import static com.altarel.dimensionalcultivationcore.client.guide.GuideHotkeyTest.hover;
import static com.altarel.dimensionalcultivationcore.client.guide.GuideHotkeyTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import cn.leolezury.eternalstarlight.common.book.component.DisplayBookComponent;
import cn.leolezury.eternalstarlight.common.client.gui.screen.BookScreen;
import cn.leolezury.eternalstarlight.common.item.component.GuideBook;
import cn.leolezury.eternalstarlight.common.network.OpenBookPacket;
import cn.leolezury.eternalstarlight.common.platform.ESPlatform;
import cn.leolezury.eternalstarlight.common.registry.ESDataComponents;
import com.altarel.dimensionalcultivationcore.network.OpenCarriedGuide;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import guideme.internal.hotkey.OpenGuideHotkey;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.apache.commons.lang3.tuple.Pair;
import org.cyclops.cyclopscore.infobook.IInfoBook;
import org.cyclops.cyclopscore.infobook.InfoSection;
import org.cyclops.cyclopscore.infobook.ScreenInfoBook;
import org.cyclops.cyclopscore.init.ModBase;
import org.cyclops.cyclopscore.item.ItemGui;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CarriedGuideTest {
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private ItemGui origins;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        // Binds the guide hotkey to the same key code that GuideHotkeyTest.hold presses, so hold
        // works from this class too.
        OpenGuideHotkey.getHotkey().setKey(InputConstants.Type.KEYSYM.getOrCreate(71));
    }

    /** A player on the integrated server and its client, both carrying the Origins of Darkness in slot 5. */
    @BeforeEach
    void join() {
        ResourceLocation id = ResourceLocation.parse("evilcraft:origins_of_darkness");
        // Reuses the item if an earlier test registered it, so the id is registered at most once
        // per run.
        origins = (ItemGui) BuiltInRegistries.ITEM.getOptional(id)
                .orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, id, new ItemGui(new Item.Properties())));
        server = new MinecraftServer();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Dev");
        serverPlayer = new ServerPlayer(server, new ServerLevel(server, Level.OVERWORLD), profile);
        server.getPlayerList().placeNewPlayer(serverPlayer);
        enterWorld(profile);
        Minecraft mc = Minecraft.getInstance();
        // Sets this server as the client's single-player server. The book goes into slot 5 on both
        // sides so the slot the client sends names the book on the server too.
        mc.singleplayerServer = server;
        mc.player.getInventory().setItem(5, new ItemStack(origins));
        serverPlayer.getInventory().setItem(5, new ItemStack(origins));
    }

    private boolean opens(int slot) {
        // openedAt is cleared first, so a non-null value afterwards means this request opened the
        // book.
        origins.openedAt = null;
        PacketDistributor.sendToServer(new OpenCarriedGuide(slot));
        return origins.openedAt != null;
    }

    private void tickServer(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            // Each tick is driven with a supplier that always answers true.
            server.tickServer(() -> true);
        }
    }

    @Test
    void theKeyAsksTheServerToOpenTheCarriedBookThenTheBookJumpsToTheItemsPage() {
        ItemStack gem = new ItemStack(item("evilcraft:dark_gem"));
        // With the book carried, the hint is the book key rather than the carry or page key.
        assertEquals("guide.dimensional_cultivation_core.book", hover(gem).getKey());
        // Ten ticks with the key down send the request, and the server opens the book for
        // serverPlayer at slot 5.
        hold(gem, 10, true);
        assertSame(serverPlayer, origins.openedBy);
        assertEquals(5, origins.openedAt.slot());

        // The server's open reaches the client as the book's screen; the next client tick turns it to the gem's page.
        IInfoBook book = new IInfoBook(new ModBase("evilcraft"));
        InfoSection start = new InfoSection();
        InfoSection gems = new InfoSection();
        book.setCurrentSection(start);
        // The config links map the gem's description id to the gems section at page 3. The jump
        // should also push the start section onto the history.
        book.getConfigLinks().put(gem.getItem().getDescriptionId(), Pair.of(gems, 3));
        Minecraft.getInstance().screen = new ScreenInfoBook<>(book, Component.literal("Origins of Darkness"));
        // One tick with the key up and the book screen open is enough for the jump, so the turn
        // does not wait for a fresh key hold.
        hold(gem, 1, false);
        assertSame(gems, book.getCurrentSection());
        assertEquals(3, book.getCurrentPage());
        assertSame(start, book.getHistory().peek().infoSection());
    }

    @Test
    void theServerIgnoresRepeatsWithinTenTicksOtherItemsAndBadSlots() {
        serverPlayer.getInventory().setItem(6, new ItemStack(item("evilcraft:dark_gem")));
        // Traced in order: slot 5 opens, and an immediate repeat is refused. After 10 server ticks
        // slot 5 opens again. Slot 6 holds a dark gem, not the book, so it is refused, and -1 and
        // the container size are out of range. The final slot 5 open succeeds with no ticks in
        // between, so refused requests do not restart the ten-tick wait.
        assertEquals(true, opens(5));
        assertEquals(false, opens(5));
        tickServer(10);
        assertEquals(true, opens(5));
        tickServer(10);
        assertEquals(false, opens(6));
        assertEquals(false, opens(-1));
        assertEquals(false, opens(serverPlayer.getInventory().getContainerSize()));
        assertEquals(true, opens(5));
    }

    @Test
    void theKeyAsksTheServerToOpenTheStarlightBookThenTheBookJumpsToTheComponentShowingTheItem() {
        ItemStack book = new ItemStack(item("eternal_starlight:book"));
        book.set(ESDataComponents.BOOK.get(), new GuideBook(ResourceLocation.parse("eternal_starlight:guide")));
        // The client gets a copy and the server the original, both in slot 7 with the same
        // GuideBook component.
        Minecraft.getInstance().player.getInventory().setItem(7, book.copy());
        serverPlayer.getInventory().setItem(7, book);
        // sent is cleared so that getFirst below is the packet from this request.
        ESPlatform.INSTANCE.sent.clear();
        ItemStack gem = new ItemStack(item("eternal_starlight:gem"));
        assertEquals("guide.dimensional_cultivation_core.book", hover(gem).getKey());
        hold(gem, 10, true);
        OpenBookPacket sent = (OpenBookPacket) ESPlatform.INSTANCE.sent.getFirst();
        assertEquals(ResourceLocation.parse("eternal_starlight:guide"), sent.book());

        // The client opens the book the server sent; the next client tick turns it to the component showing the gem.
        BookScreen screen = new BookScreen(List.of(List.of(display("eternal_starlight:dusts", item("eternal_starlight:dust"))),
                List.of(display("eternal_starlight:gems", gem.getItem()))));
        Minecraft.getInstance().setScreen(screen);
        hold(gem, 1, false);
        assertEquals(ResourceLocation.parse("eternal_starlight:gems"), screen.jumpedTo);
    }

    private static DisplayBookComponent display(String id, Item item) {
        // Builds a component with the given id, one item display for the item, and an empty second
        // list.
        return new DisplayBookComponent(new DisplayBookComponent.Config(ResourceLocation.parse(id),
                List.of(new DisplayBookComponent.ItemDisplay(new ItemStack(item))), List.of()));
    }
}
