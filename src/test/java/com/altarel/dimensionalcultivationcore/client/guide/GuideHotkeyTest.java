/*
 * Tests the guide hotkey. Hovering an item adds a hint line to its tooltip, and holding the key
 * over it for ten client ticks opens the page that covers it in whichever guide knows it. The
 * guides are a Patchouli book, a GuideAPI book, or a native book screen (PageGui, CodexGui, the
 * arcana progression screen, GuiBestiary). If no page matches, the whole book opens. hover posts
 * the tooltip gather event. hold sets the key in GLFW.KEYS_DOWN, then alternates hover and a
 * client tick, the order a screen frame and a tick run in. Patchouli books live in a static
 * registry that dropBooks empties after each test.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alexthw.eidolon_repraised.codex.Chapter;
import alexthw.eidolon_repraised.codex.CodexChapters;
import alexthw.eidolon_repraised.codex.CodexEntry;
import alexthw.eidolon_repraised.codex.CodexGui;
import alexthw.eidolon_repraised.codex.Page;
import alexthw.eidolon_repraised.codex.TitlePage;
import com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary;
import com.github.alexthe666.iceandfire.enums.EnumBestiaryPages;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.sammy.malum.client.screen.codex.objects.EntryObject;
import com.sammy.malum.client.screen.codex.screens.CodexEntryScreen;
import com.sammy.malum.client.screen.codex.screens.progression.ArcanaProgressionScreen;
import de.maxanier.guideapi.GuideMod;
import de.maxanier.guideapi.api.GuideAPI;
import de.maxanier.guideapi.api.impl.Book;
import de.maxanier.guideapi.api.impl.abstraction.CategoryAbstract;
import de.maxanier.guideapi.entry.EntryItemStack;
import de.maxanier.guideapi.page.PageHolderWithLinks;
import de.maxanier.guideapi.page.PageItemStack;
import guideme.internal.hotkey.OpenGuideHotkey;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import stepsword.mahoutsukai.render.gui.guide.PageGui;
import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.client.book.BookContents;
import vazkii.patchouli.client.book.BookEntry;
import vazkii.patchouli.common.book.BookRegistry;

class GuideHotkeyTest {
    /**
     * Key code pressed by hold and bound to the guide hotkey in boot.
     */
    private static final int KEY = 71;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        OpenGuideHotkey.getHotkey().setKey(InputConstants.Type.KEYSYM.getOrCreate(KEY));
    }

    static Item item(String id) {
        // Returns the registered item or registers a plain one, so repeated calls with one id,
        // even across tests, give the same Item.
        ResourceLocation location = ResourceLocation.parse(id);
        return BuiltInRegistries.ITEM.getOptional(location)
                .orElseGet(() -> Registry.register(BuiltInRegistries.ITEM, location, new Item(new Item.Properties())));
    }

    /** A player in a client level, looking at its inventory screen. */
    @BeforeEach
    void enterWorld() {
        enterWorld(new GameProfile(UUID.randomUUID(), "Dev"));
    }

    static void enterWorld(GameProfile profile) {
        // The key is released and one tick runs with nothing hovered before the new world is set
        // up, so no hold carries over from earlier.
        hold(ItemStack.EMPTY, 1, false);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(Level.OVERWORLD);
        // The packet listener gets an empty registry access.
        mc.player = new LocalPlayer(mc.level, new ClientPacketListener(new RegistryAccess.ImmutableRegistryAccess(List.of())), profile);
        // An anonymous container screen over the player's inventory menu becomes the open screen
        // that hover and hold work in.
        mc.screen = new AbstractContainerScreen<InventoryMenu>(mc.player.inventoryMenu, mc.player.getInventory(), Component.literal("Inventory")) {
        };
    }

    @AfterEach
    void dropBooks() {
        BookRegistry.INSTANCE.books.clear();
    }

    /** A Patchouli book <namespace>:manual holding the entry, registered until the test ends. */
    static BookContents patchouli(String namespace, BookEntry entry) {
        ResourceLocation id = ResourceLocation.parse(namespace + ":manual");
        vazkii.patchouli.common.book.Book book = new vazkii.patchouli.common.book.Book(id, namespace + ".manual");
        // The book is registered under namespace:manual with the title key namespace.manual, which
        // the page hint shows as its second argument.
        book.getContents().entries.put(entry.getId(), entry);
        BookRegistry.INSTANCE.books.put(id, book);
        return book.getContents();
    }

    /** The tooltip of the stack as the screen gathers it each frame: the line added after the name, if any. */
    static MutableComponent hover(ItemStack stack) {
        List<Either<FormattedText, TooltipComponent>> lines = new ArrayList<>(List.of(Either.left(stack.getHoverName())));
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, lines));
        // The tooltip starts with only the name. The result is null when no listener added a line;
        // otherwise it is the second line, which must be text.
        return lines.size() < 2 ? null : (MutableComponent) lines.get(1).left().orElseThrow();
    }

    /** Hovers the stack for that many client ticks with the guide key down or up. */
    static void hold(ItemStack stack, int ticks, boolean down) {
        if (down) {
            // KEYS_DOWN is the key state the tick listeners read.
            GLFW.KEYS_DOWN.add(KEY);
        } else {
            GLFW.KEYS_DOWN.remove(KEY);
        }
        for (int tick = 0; tick < ticks; tick++) {
            hover(stack);
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    @Test
    void holdingTheKeyOverAnItemOpensItsPatchouliPage() {
        BookEntry entry = new BookEntry(ResourceLocation.parse("patchtest:gears"));
        Item gear = item("patchtest:gear");
        // recipeMappings maps the gear to the entry at page 2.
        patchouli("patchtest", entry).recipeMappings.put(gear, Pair.of(entry, 2));
        ItemStack stack = new ItemStack(gear);

        MutableComponent hint = hover(stack);
        assertEquals("guide.dimensional_cultivation_core.page", hint.getKey());
        assertEquals("patchtest.manual", ((Component) hint.getArgs()[1]).getString());
        // After nine held ticks, the hint is prefixed by a bar of nine filled marks and one empty
        // mark, and nothing is open yet. The tenth tick opens the entry at page 2.
        hold(stack, 9, true);
        assertEquals("▰".repeat(9) + "▱ guide.dimensional_cultivation_core.page", hover(stack).getString());
        assertNull(PatchouliAPI.get().openedEntry);
        hold(stack, 1, true);
        assertEquals(entry.getId(), PatchouliAPI.get().openedEntry);
        assertEquals(2, PatchouliAPI.get().openedPage);

        // Held on, it opens once; released and held again for 10 ticks, it opens again.
        PatchouliAPI.get().openedEntry = null;
        hold(stack, 20, true);
        assertNull(PatchouliAPI.get().openedEntry);
        hold(stack, 1, false);
        hold(stack, 10, true);
        assertEquals(entry.getId(), PatchouliAPI.get().openedEntry);
    }

    @Test
    void aFocusedTypingFieldBlocksTheHintAndTheKey() {
        BookEntry entry = new BookEntry(ResourceLocation.parse("focustest:gears"));
        patchouli("focustest", entry).recipeMappings.put(item("focustest:gear"), Pair.of(entry, 0));
        // The search box is made the screen's focused child through a ContainerEventHandler
        // lambda.
        EditBox search = new EditBox(Minecraft.getInstance().font, 0, 0, 80, 12, Component.literal("Search"));
        Minecraft.getInstance().screen.setFocused((ContainerEventHandler) () -> search);
        ItemStack stack = new ItemStack(item("focustest:gear"));

        assertNull(hover(stack));
        hold(stack, 10, true);
        // An openedBook left over from an earlier test is accepted; only focustest:manual counts
        // as a failure.
        assertTrue(PatchouliAPI.get().openedBook == null || !PatchouliAPI.get().openedBook.equals(ResourceLocation.parse("focustest:manual")));
    }

    @Test
    void withoutTheCarriedBookTheCarryHintShowsAndTheKeyOpensNothing() {
        ItemStack stack = new ItemStack(item("evilcraft:dark_gem"));
        MutableComponent hint = hover(stack);
        // Without the carried book, the hint is the carry key in dark gray, with the evilcraft key
        // as its first argument. Ten held ticks show the player no message.
        assertEquals("guide.dimensional_cultivation_core.carry", hint.getKey());
        assertEquals(List.of(ChatFormatting.DARK_GRAY), hint.getFormats());
        assertEquals("guide.dimensional_cultivation_core.evilcraft", ((MutableComponent) hint.getArgs()[0]).getKey());
        hold(stack, 10, true);
        assertTrue(Minecraft.getInstance().player.shownMessages.isEmpty());
    }

    @Test
    void aGuideApiPageOfTheItemWinsOverTheWholeBookOfTheNativeGuide() {
        // A GuideAPI book whose only category has one entry with a PageItemStack page for the
        // blood infuser. BOOK_TO_STACK ties the book to the tome item.
        Book book = new Book(ResourceLocation.parse("evilcraft:tome"), Component.literal("Tome"));
        Item tomeItem = item("evilcraft:tome");
        Item blood = item("evilcraft:blood_infuser");
        EntryItemStack entry = new EntryItemStack(List.of(new PageHolderWithLinks(new PageItemStack(Ingredient.of(blood)))),
                new ItemStack(item("evilcraft:blood_orb")));
        CategoryAbstract category = new CategoryAbstract() {
        };
        category.entries.put(ResourceLocation.parse("evilcraft:infusing"), entry);
        book.getCategoryList().add(category);
        GuideAPI.BOOKS.put(book.getRegistryName(), book);
        GuideAPI.BOOK_TO_STACK.put(book, new ItemStack(tomeItem));

        ItemStack infuser = new ItemStack(blood);
        assertEquals("guide.dimensional_cultivation_core.page", hover(infuser).getKey());
        hold(infuser, 10, true);
        // That GuideAPI entry is opened for the infuser.
        assertSame(entry, GuideMod.PROXY.openedEntry);
        // An item on no page of that book: the native guide's answer (carry its book) comes first.
        assertEquals("guide.dimensional_cultivation_core.carry", hover(new ItemStack(item("evilcraft:undead_log"))).getKey());
        // Removed here because dropBooks clears only the Patchouli registry.
        GuideAPI.BOOKS.remove(book.getRegistryName());
    }

    @Test
    void aResourceReloadDropsTheCachedLookup() {
        BookEntry entry = new BookEntry(ResourceLocation.parse("reloadtest:pipes"));
        BookContents contents = patchouli("reloadtest", entry);
        ItemStack pipe = new ItemStack(item("reloadtest:pipe"));
        // No mapping exists yet, so the hint offers the whole book.
        assertEquals("guide.dimensional_cultivation_core.book", hover(pipe).getKey());

        // New resources give the pipe a page; the lookup made from the old ones stands until the reload.
        contents.recipeMappings.put(pipe.getItem(), Pair.of(entry, 0));
        assertEquals("guide.dimensional_cultivation_core.book", hover(pipe).getKey());
        // The reload drops the cached lookup, so the next hover rebuilds it and finds the new
        // mapping.
        Minecraft.getInstance().reloadResourcePacks();
        assertEquals("guide.dimensional_cultivation_core.page", hover(pipe).getKey());
    }

    @Test
    void holdingTheKeyOverAnItemOfANativeBookOpensItsPage() {
        Minecraft mc = Minecraft.getInstance();
        // Fresh Options are installed before the native book screens are opened.
        mc.options = new Options(mc, new File("no-game-directory"));
        // Powdered gold's topic is the catalysts, the guidebook's second page.
        ItemStack gold = new ItemStack(item("mahoutsukai:powdered_gold"));
        assertEquals("guide.dimensional_cultivation_core.page", hover(gold).getKey());
        hold(gold, 10, true);
        // currentPage is zero-based, so 1 is the second page.
        assertEquals(1, ((PageGui) mc.screen).book.currentPage);

        // The athame's title page is the codex chapter's fourth: the codex opens at the spread from page 2.
        Item athame = item("eidolon_repraised:athame");
        // The title page holding the athame is the chapter's fourth page (index 3). itemToEntryMap
        // links the athame to this chapter.
        Chapter chapter = new Chapter(new Page(), new Page(), new Page(), new TitlePage(new ItemStack(athame)));
        CodexChapters.itemToEntryMap.put(athame, new CodexEntry(chapter, true));
        // enterWorld runs again before each book so the hold starts from the inventory screen, not
        // the previous book's screen.
        enterWorld();
        hold(new ItemStack(athame), 10, true);
        assertEquals(List.of(chapter, 2), List.of(((CodexGui) mc.screen).chapter, ((CodexGui) mc.screen).page));

        ItemStack crystal = new ItemStack(item("malum:crystal"));
        var entry = new com.sammy.malum.client.screen.codex.BookEntry("crystals", true);
        ArcanaProgressionScreen arcana = ArcanaProgressionScreen.SCREEN.getScreen();
        // An entry object carrying a copy of the crystal is added to the arcana screen, so the
        // hotkey should open a CodexEntryScreen for entry.
        arcana.progressionObjects.getObjects().add(new EntryObject(entry, crystal.copy(), true));
        enterWorld();
        hold(crystal, 10, true);
        assertSame(entry, ((CodexEntryScreen) mc.screen).entry);

        ItemStack bestiary = new ItemStack(item("iceandfire:bestiary"));
        // The bestiary unlocks only the DRAGONS page and is put in slot 3. The dragon meal then
        // opens it on the DRAGONS pages at book page 1, not the index.
        bestiary.set(EnumBestiaryPages.UNLOCKED, List.of(EnumBestiaryPages.DRAGONS.ordinal()));
        enterWorld();
        mc.player.getInventory().setItem(3, bestiary);
        hold(new ItemStack(item("iceandfire:dragon_meal")), 10, true);
        GuiBestiary page = (GuiBestiary) mc.screen;
        assertEquals(List.of(false, EnumBestiaryPages.DRAGONS, 1), List.of(page.index, page.pageType, page.bookPage));

        // Items on no page (the bone's materials chapter is locked on this bestiary): the whole book opens.
        enterWorld();
        mc.player.getInventory().setItem(3, bestiary);
        ItemStack bone = new ItemStack(item("iceandfire:dragonbone"));
        // The bone's chapter is locked, so the hint offers the whole book and the hold opens the
        // bestiary's index.
        assertEquals("guide.dimensional_cultivation_core.book", hover(bone).getKey());
        hold(bone, 10, true);
        assertTrue(((GuiBestiary) mc.screen).index);
        enterWorld();
        hold(new ItemStack(item("mahoutsukai:blood_jar")), 10, true);
        // Items no native book places fall back to each book's start: page 0, no chapter, or the
        // arcana screen itself.
        assertEquals(0, ((PageGui) mc.screen).book.currentPage);
        enterWorld();
        hold(new ItemStack(item("eidolon_repraised:pewter_ingot")), 10, true);
        assertNull(((CodexGui) mc.screen).chapter);
        enterWorld();
        hold(new ItemStack(item("malum:ring")), 10, true);
        assertSame(arcana, mc.screen);
    }
}
