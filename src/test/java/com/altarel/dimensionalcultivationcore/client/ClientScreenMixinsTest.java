/*
 * Exercises client screen behaviour once the loader has booted: how the bestiary lays out and
 * draws a page, where the extended pattern provider stacks its side buttons, how the inventory
 * sort shortcut is routed between storage, player and drawer slots, and which efficiency and tier
 * lines are added to tool tooltips. Small static helpers build players, containers, menus, screens
 * and tooltip stacks, and the tests share one sort-controls instance. Tests that open a screen
 * through the Minecraft singleton set it back to null at the end so the next test starts without
 * one.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.menu.SlotSemantics;
import com.buuz135.functionalstorage.block.tile.ControllableDrawerTile;
import com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary;
import com.glodblock.github.extendedae.client.gui.GuiExPatternProvider;
import com.glodblock.github.extendedae.container.ContainerExPatternProvider;
import com.hrznstudio.titanium.container.BasicAddonContainer;
import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.blay09.mods.inventoryessentials.client.ClientOnlyInventoryControls;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageInventorySlot;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientScreenMixinsTest {
    @BeforeAll
    static void boot() {
        // Must run before any game class is constructed, and because the hook is static it runs
        // only once for the whole class.
        StandInLoader.boot();
    }

    @Test
    void bestiaryProseFitsThePageAndTheBackgroundIsDrawnOncePerFrame() {
        GuiBestiary bestiary = new GuiBestiary(ItemStack.EMPTY);
        Minecraft.getInstance().setScreen(bestiary);
        // The first line is 62 characters long; the second has leading and trailing spaces, a tag
        // and 80 letters, so the layout must trim and wrap it to keep both lines inside the page.
        bestiary.pageLines.addAll(List.of("x".repeat(62), "  short <b>" + "y".repeat(80) + "  "));
        // Two frames, each with a fresh graphics object, so a background that built up across
        // frames would show as more than one fill in the second frame.
        for (int frame = 0; frame < 2; frame++) {
            GuiGraphics graphics = new GuiGraphics();
            bestiary.render(graphics, 0, 0, 0);
            assertEquals(1, graphics.drawn.stream().filter(d -> d.kind().equals("fill")).count());
            List<GuiGraphics.Drawn> lines = graphics.drawn.stream().filter(d -> d.kind().equals("string")).toList();
            // The first line must be exactly 155 wide and start at (20, 30); the second starts at
            // y 40, ten below it.
            assertEquals(155, lines.get(0).x2() - lines.get(0).x1(), 0.01);
            assertEquals(20, lines.get(0).x1(), 0.01);
            assertEquals(30, lines.get(0).y1(), 0.01);
            assertEquals(40, lines.get(1).y1(), 0.01);
        }
        Minecraft.getInstance().setScreen(null);
    }

    static GuiExPatternProvider providerScreen(int upgradeY) {
        Inventory inventory = player().getInventory();
        // Double-brace initialization: an anonymous menu subclass whose initializer adds two
        // upgrade slots at x 187. The first is active at upgradeY and the second, 80 lower,
        // reports itself inactive, so only the first may move the button column.
        GuiExPatternProvider screen = new GuiExPatternProvider(new ContainerExPatternProvider(1, inventory) {{
            addSlot(new Slot(inventory, 0, 187, upgradeY), SlotSemantics.UPGRADE);
            addSlot(new Slot(inventory, 1, 187, upgradeY + 80) {
                @Override
                public boolean isActive() {
                    return false;
                }
            }, SlotSemantics.UPGRADE);
        }}, inventory, Component.literal("Provider"));
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    @Test
    void extendedProviderButtonsStackRightOfThePanelBelowTheLowestActiveUpgrade() {
        // The active upgrade slot sits at 60 inside the panel; the column below it starts at 119
        // and steps 20 per button, and x 302 is 125 + 177, one pixel past the panel's right edge.
        GuiExPatternProvider screen = providerScreen(60);
        screen.render(new GuiGraphics(), 0, 0, 0);
        // The 176x166 panel is centred in the 427x240 window: left 125, top 37.
        assertEquals(List.of(new Rect2i(302, 119, 16, 16), new Rect2i(302, 139, 16, 16), new Rect2i(302, 159, 16, 16),
                new Rect2i(302, 179, 16, 16)), screen.getExclusionZones());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void withoutLowUpgradesTheColumnStartsFiftyBelowTheTopAndHiddenButtonsReserveNothing() {
        GuiExPatternProvider screen = providerScreen(10);
        // Hiding the first button must drop its zone entirely, so the three visible buttons close
        // up from 107 instead of leaving a gap.
        ExtendedProviderSidebar.buttons(screen).get(0).visible = false;
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertEquals(List.of(new Rect2i(302, 107, 16, 16), new Rect2i(302, 127, 16, 16), new Rect2i(302, 147, 16, 16)),
                screen.getExclusionZones());
        Minecraft.getInstance().setScreen(null);
    }

    static LocalPlayer player() {
        // Each call builds a new level, player and inventory with a random profile id, so tests do
        // not share inventory contents.
        return new LocalPlayer(new ClientLevel(Level.OVERWORLD), null, new GameProfile(UUID.randomUUID(), "Dev"));
    }

    /**
     * One sort-controls instance shared by every sort test.
     */
    static final ClientOnlyInventoryControls CONTROLS = new ClientOnlyInventoryControls();

    /**
     * Container size equals the number of items given, and AIR entries become empty stacks, so a
     * test can place gaps.
     */
    static SimpleContainer container(Item... items) {
        SimpleContainer container = new SimpleContainer(items.length);
        for (int i = 0; i < items.length; i++) {
            container.setItem(i, items[i] == Items.AIR ? ItemStack.EMPTY : new ItemStack(items[i]));
        }
        return container;
    }

    /**
     * Reads the items in the first count slots; an empty slot reads as Items.AIR, which the sort
     * assertions rely on.
     */
    static List<Item> items(Container container, int count) {
        return IntStream.range(0, count).mapToObj(i -> container.getItem(i).getItem()).toList();
    }

    static StorageContainerMenuBase<Object> storageMenu(Container storage, Inventory inventory) {
        // The empty body makes an anonymous subclass so the menu can be built directly with the
        // given storage and player inventory.
        return new StorageContainerMenuBase<>(1, storage, inventory) {
        };
    }

    /**
     * Wraps the drawer in a settings container for a drawer tile, puts it behind a bare screen and
     * sorts from its first slot, returning whatever the controls report.
     */
    static boolean sortDrawer(SimpleContainer drawer, Inventory inventory) {
        BasicAddonContainer settings = new BasicAddonContainer(new ControllableDrawerTile(), drawer, 2);
        return CONTROLS.sort(new AbstractContainerScreen<>(settings, inventory, Component.literal("Drawer")) {
        }, settings.getSlot(0));
    }

    static StorageScreenBase<?> storageScreen(StorageContainerMenuBase<Object> menu, Inventory inventory) {
        return new StorageScreenBase<>(menu, inventory, Component.literal("Backpack")) {
        };
    }

    @Test
    void sortOnAStorageSlotSortsThatStorageOnlyAndDrawerSettingsNotAtAll() {
        Inventory inventory = player().getInventory();
        inventory.setItem(0, new ItemStack(Items.STICK));
        inventory.setItem(1, new ItemStack(Items.CACTUS));
        SimpleContainer storage = container(Items.STICK, Items.AIR, Items.CACTUS);
        StorageContainerMenuBase<Object> menu = storageMenu(storage, inventory);
        // Slot 1 belongs to the storage, so only the storage is sorted: [STICK, AIR, CACTUS]
        // becomes [CACTUS, STICK, AIR], with the empty slot moved last and the player's inventory
        // left as it was.
        assertTrue(CONTROLS.sort(storageScreen(menu, inventory), menu.getSlot(1)));
        assertEquals(List.of(Items.CACTUS, Items.STICK, Items.AIR), items(storage, 3));
        assertEquals(List.of(Items.STICK, Items.CACTUS), items(inventory, 2));

        SimpleContainer drawer = container(Items.STICK, Items.CACTUS);
        // The drawer call still reports true, but the assertion after it shows the drawer order is
        // unchanged.
        assertTrue(sortDrawer(drawer, inventory));
        assertEquals(List.of(Items.STICK, Items.CACTUS), items(drawer, 2));
    }

    @Test
    void playerSlotsAndAbsentModsFallBackToTheOriginalSort() {
        Inventory inventory = player().getInventory();
        inventory.setItem(0, new ItemStack(Items.STICK));
        inventory.setItem(1, new ItemStack(Items.CACTUS));
        SimpleContainer storage = container(Items.STICK, Items.CACTUS);
        StorageContainerMenuBase<Object> menu = storageMenu(storage, inventory);
        StorageScreenBase<?> screen = storageScreen(menu, inventory);
        // With two storage slots, menu slot 2 is the first player slot, so the player's [STICK,
        // CACTUS] is sorted to [CACTUS, STICK] while the storage keeps its order.
        assertTrue(CONTROLS.sort(screen, menu.getSlot(2)));
        assertEquals(List.of(Items.CACTUS, Items.STICK), items(inventory, 2));
        assertEquals(List.of(Items.STICK, Items.CACTUS), items(storage, 2));

        SimpleContainer drawer = container(Items.STICK, Items.CACTUS);
        // Marking the drawer mod as absent sends the drawer through the plain sort, which reorders
        // it; the finally block restores the flag so later tests still see the mod loaded.
        ModList.get().setLoaded("functionalstorage", false);
        try {
            assertTrue(sortDrawer(drawer, inventory));
        } finally {
            ModList.get().setLoaded("functionalstorage", true);
        }
        assertEquals(List.of(Items.CACTUS, Items.STICK), items(drawer, 2));
    }

    @Test
    void noSortWithoutAFocusedSlotWithACarriedStackOrForAForeignStorageSlot() {
        Inventory inventory = player().getInventory();
        SimpleContainer storage = container(Items.STICK, Items.CACTUS);
        StorageContainerMenuBase<Object> menu = storageMenu(storage, inventory);
        StorageScreenBase<?> screen = storageScreen(menu, inventory);
        // No focused slot: the controls report false.
        assertFalse(CONTROLS.sort(screen, null));
        // A storage slot that is not part of the menu is reported as handled, yet the final
        // assertion shows the storage was not reordered.
        assertTrue(CONTROLS.sort(screen, new StorageInventorySlot(storage, 0, 8, 18)));
        menu.setCarried(new ItemStack(Items.STICK));
        // With a stack on the cursor the call is reported as handled but sorts nothing, so the
        // storage keeps [STICK, CACTUS].
        assertTrue(CONTROLS.sort(screen, menu.getSlot(0)));
        assertEquals(List.of(Items.STICK, Items.CACTUS), items(storage, 2));
    }

    /**
     * Builds a tool rule over the holders of each block's default state, with optional speed and
     * correct-for-drops values.
     */
    static Tool.Rule rule(Optional<Float> speed, Optional<Boolean> drops, Block... blocks) {
        return new Tool.Rule(HolderSet.direct(Stream.of(blocks).map(Block::defaultBlockState).map(BlockState::getBlockHolder)
                .toArray(Holder[]::new)), speed, drops);
    }

    static List<Component> tooltip(String id, int durability, Tool.Rule... rules) {
        // The item is registered on first use and looked up afterwards, so a later call with the
        // same id keeps the durability from the first registration.
        Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(id)).orElseGet(() -> Registry.register(
                BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties().durability(durability))));
        ItemStack stack = new ItemStack(item);
        // Replaces the stack's tool component with the given rules, a default speed of 1.0 and one
        // damage per block.
        stack.set(DataComponents.TOOL, new Tool(List.of(rules), 1.0F, 1));
        List<Component> lines = new ArrayList<>();
        // Posts the tooltip event with no player and an empty list, so the returned list holds
        // only lines that listeners added.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, null, lines));
        return lines;
    }

    static List<String> values(List<Component> lines) {
        // Each line must be a mutable component whose first argument is a component; the helper
        // returns that argument's text.
        return lines.stream().map(line -> ((Component) ((MutableComponent) line).getArgs()[0]).getString()).toList();
    }

    @Test
    void divineToolTooltipShowsComputedEfficiencyAndTierOrLosesBothLines() {
        // Obsidian is denied and the 6.456 rule covers stone and ores, so efficiency prints
        // rounded to two places as "6.46" and the tier shows the diamond key.
        List<Component> lines = tooltip("divinerpg:arlemite_pickaxe", 1500, rule(Optional.empty(), Optional.of(false), Blocks.OBSIDIAN),
                rule(Optional.of(6.456F), Optional.of(true), Blocks.STONE, Blocks.IRON_ORE, Blocks.DIAMOND_ORE));
        assertEquals(List.of("6.46", "item.minecraft.diamond"), values(lines));
        assertEquals(0x22FEE5, ((MutableComponent) ((MutableComponent) lines.get(1)).getArgs()[0]).getColor());
        // A tool with no rules and a non-divine tool with zero durability both add no lines at
        // all.
        assertEquals(List.of(), tooltip("divinerpg:arlemite_rod", 1500));
        assertEquals(List.of(), tooltip("silentgear:pickaxe", 0, rule(Optional.of(8.0F), Optional.of(true), Blocks.STONE)));
    }

    @Test
    void otherToolsAreRefusedOnlyByDenialsAndModdedBlocksRaiseTheTier() {
        // Only the denial of iron ore lowers the tier to the coal key, and a whole-number speed of
        // 4.0 prints as "4" with no decimals.
        assertEquals(List.of("4", "item.minecraft.coal"), values(tooltip("divinerpg:arlemite_axe", 1500,
                rule(Optional.empty(), Optional.of(false), Blocks.IRON_ORE), rule(Optional.of(4.0F), Optional.of(true), Blocks.OAK_LOG))));
        assertEquals(List.of("4", "block.minecraft.obsidian"), values(tooltip("divinerpg:bedrock_axe", 1500,
                rule(Optional.of(4.0F), Optional.of(true), Blocks.OAK_LOG))));
        // Registering a modded ore changes the result for the same axe and rules from the obsidian
        // key to the modded harvest key, because the lookup sees the registry as it stands when
        // the tooltip is built.
        BlockSceneRenderMixinsTest.block("allthemodium:vibranium_ore");
        assertEquals(List.of("4", "tooltip.dimensional_cultivation_core.harvest.allthemodium"), values(tooltip("divinerpg:bedrock_axe", 1500,
                rule(Optional.of(4.0F), Optional.of(true), Blocks.OAK_LOG))));
    }
}
