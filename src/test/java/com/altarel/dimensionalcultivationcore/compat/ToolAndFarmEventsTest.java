/*
 * Checks the event listeners that stop a nearly broken tool from working, scale one mod's weapon
 * and armour modifiers, and cap cactus farm drops. Helpers post events on the NeoForge bus and
 * read back the result: cancellation, tooltip lines, modifier amounts, or the number of cactus
 * items in a level. `boot` registers the three items once before any test runs. The hammer lookup
 * reuses an entry already registered under that id, so it works whichever test class registers it
 * first.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.StreamSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ToolAndFarmEventsTest {
    static Item hammer;
    static Item sword;
    static Item netherite;

    @BeforeAll
    static void boot() {
        // Runs before the registry calls below, which depend on it.
        StandInLoader.boot();
        // A durability of 200 gives the worn and one-above-worn damage values room to differ.
        hammer = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse("exdeorum:iron_hammer")).orElseGet(() -> Registry.register(
                BuiltInRegistries.ITEM, ResourceLocation.parse("exdeorum:iron_hammer"), new Item(new Item.Properties().durability(200))));
        sword = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("allthemodium:allthemodium_sword"),
                new Item(new Item.Properties()));
        netherite = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("minecraft:netherite_sword"),
                new Item(new Item.Properties()));
    }

    /**
     * Each call builds its own server and overworld, so players from different calls share no
     * level. Slot 0 is the default selected hotbar slot, which makes the stack the held item.
     */
    static ServerPlayer playerHolding(ItemStack stack) {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, new ServerLevel(server, Level.OVERWORLD),
                new GameProfile(UUID.randomUUID(), "P"));
        player.getInventory().setItem(0, stack);
        return player;
    }

    /**
     * `post` returns the event it was given. The cast throws `ClassCastException` if the event is
     * not cancellable.
     */
    static boolean cancelled(Event event) {
        return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled();
    }

    /**
     * Listeners append to `lines`. The plain strings are returned in order, so comparing them also
     * checks line order.
     */
    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, null, lines));
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void aWornToolStopsWorking() {
        ItemStack tool = new ItemStack(hammer);
        // 200 - 1 = 199 damage leaves exactly one point of durability, which is the worn state the
        // listeners act on.
        tool.setDamageValue(tool.getMaxDamage() - 1);
        ServerPlayer player = playerHolding(tool);
        assertTrue(cancelled(new BlockEvent.BreakEvent(player.level(), BlockPos.ZERO, Blocks.STONE.defaultBlockState(), player)));
        assertTrue(cancelled(new PlayerInteractEvent.LeftClickBlock(player)));
        assertTrue(cancelled(new AttackEntityEvent(player)));
        PlayerInteractEvent.RightClickItem use = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player));
        assertTrue(use.isCanceled());
        assertEquals(InteractionResult.FAIL, use.getCancellationResult());
        // Right-clicking a block is not cancelled here. Only item use is denied, through
        // `getUseItem()` returning `TriState.FALSE`.
        assertEquals(TriState.FALSE, NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, BlockPos.ZERO, null)).getUseItem());
        assertEquals(List.of("Worn out — repair before use", "Stops at 1 durability; does not break.",
                "Repair with iron ingots in a crafting grid or anvil.",
                "Each material restores 25% durability; crafting preserves upgrades."), tooltip(tool));
    }

    @Test
    void onlyAWornBreakableProtectedToolStops() {
        ItemStack tool = new ItemStack(hammer);
        // 200 - 2 = 198 damage leaves two points, one above the worn state, so nothing is
        // cancelled and no worn line appears.
        tool.setDamageValue(tool.getMaxDamage() - 2);
        assertFalse(cancelled(new AttackEntityEvent(playerHolding(tool))));
        assertFalse(tooltip(tool).contains("Worn out — repair before use"));
        ItemStack unbreakable = new ItemStack(hammer);
        unbreakable.setDamageValue(unbreakable.getMaxDamage() - 1);
        // The `UNBREAKABLE` component exempts the stack even at one point of durability.
        unbreakable.set(DataComponents.UNBREAKABLE, new Unbreakable(true));
        assertFalse(cancelled(new AttackEntityEvent(playerHolding(unbreakable))));
        // The sword was registered without durability, so the protection ignores it and adds no
        // tooltip lines.
        assertFalse(cancelled(new AttackEntityEvent(playerHolding(new ItemStack(sword)))));
        assertEquals(List.of(), tooltip(new ItemStack(sword)));
    }

    /**
     * The modifier id is built from the amount, for example "test:10.0". Entries in one list
     * therefore get distinct ids only while their amounts differ.
     */
    static ItemAttributeModifiers.Entry entry(Holder<Attribute> attribute, double amount, AttributeModifier.Operation operation) {
        return new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(
                ResourceLocation.parse("test:" + amount), amount, operation), EquipmentSlotGroup.MAINHAND);
    }

    /**
     * Posts a modifier event seeded with the entries, builds the resulting modifiers, and returns
     * their amounts in entry order.
     */
    static List<Double> amounts(Item item, ItemAttributeModifiers.Entry... entries) {
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(new ItemStack(item),
                new ItemAttributeModifiers(List.of(entries), true))).build().modifiers().stream()
                .map(e -> e.modifier().amount()).toList();
    }

    @Test
    void allthemodiumHitsAndGuardsAtEightTenths() {
        var add = AttributeModifier.Operation.ADD_VALUE;
        // Traced: attack damage 10 → 8.0, armour 5 → 4.0, toughness 2.5 → 2.0. The 0.5 base
        // multiplier, the 0.1 movement speed and the negative armour -1 (which would be -0.8 if
        // scaled) stay as they are. So only positive flat additions to these three attributes are
        // scaled by 0.8.
        assertEquals(List.of(8.0, 4.0, 2.0, 0.5, 0.1, -1.0), amounts(sword, entry(Attributes.ATTACK_DAMAGE, 10, add),
                entry(Attributes.ARMOR, 5, add), entry(Attributes.ARMOR_TOUGHNESS, 2.5, add),
                entry(Attributes.ATTACK_DAMAGE, 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                entry(Attributes.MOVEMENT_SPEED, 0.1, add), entry(Attributes.ARMOR, -1, add)));
        // A sword under another id keeps its full 10.
        assertEquals(List.of(10.0), amounts(netherite, entry(Attributes.ATTACK_DAMAGE, 10, add)));
    }

    /**
     * Loose cactus items are all spawned at one point, standing in for earlier farm output.
     */
    static ServerLevel farm(int looseCactus) {
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        for (int i = 0; i < looseCactus; i++) cactusItem(level);
        return level;
    }

    static void cactusItem(ServerLevel level) {
        level.addFreshEntity(new ItemEntity(level, 3, 64, 3, new ItemStack(Items.CACTUS)));
    }

    /** A cactus (on another when tall) with a block beside it, ticked as the game schedules it. */
    static void harvest(ServerLevel level, int x, boolean tall) {
        // With `tall`, the ticked cactus sits at y 65 on a second cactus at 64. The stone beside
        // it makes the cactus break when ticked.
        BlockPos top = new BlockPos(x, tall ? 65 : 64, 0);
        if (tall) level.setBlock(top.below(), Blocks.CACTUS.defaultBlockState(), 3);
        level.setBlock(top, Blocks.CACTUS.defaultBlockState(), 3);
        level.setBlock(top.offset(1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        level.getBlockState(top).tick(level, top, level.random);
        // Both the tall and the single cactus must break, so the drop counts below depend only on
        // the cap.
        assertTrue(level.getBlockState(top).isAir());
    }

    static long cactusItems(ServerLevel level) {
        // Counts every cactus item entity in the level, wherever it is.
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .filter(e -> e instanceof ItemEntity item && item.getItem().is(Items.CACTUS)).count();
    }

    @Test
    void aCactusFarmStopsDroppingAtAStackButPlayersDropOn() {
        // 64 items are already present, so the harvest adds none. A drop spawned directly
        // afterwards still raises the count to 65.
        ServerLevel level = farm(64);
        harvest(level, 0, true);
        assertEquals(64, cactusItems(level));
        cactusItem(level);
        assertEquals(65, cactusItems(level));
    }

    @Test
    void theCapCountsTheTicksOwnFarmDropsAndSparesLoneCactus() {
        // With 63 present, the first tall harvest may drop and reaches 64. The second tall harvest
        // is held at 64. A lone cactus drops anyway, reaching 65.
        ServerLevel level = farm(63);
        harvest(level, 0, true);
        assertEquals(64, cactusItems(level));
        harvest(level, 4, true);
        assertEquals(64, cactusItems(level));
        harvest(level, 8, false);
        assertEquals(65, cactusItems(level));
    }
}
