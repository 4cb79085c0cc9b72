/*
 * Checks content the pack adds or adjusts, using one overworld level shared by all tests. It
 * covers the extended draconic pattern provider's registration, tab entry, capabilities and
 * tooltip; language entries for every block of the mod; the pixie jar's item capability; the
 * clibano ports and their modes; and the sect mission catalog. place puts a block and its newly
 * made block entity into the level, and tooltipKeys reduces hover text to the mod's translation
 * keys. The clibano helpers build a main block with four port frames pointing back at it, and
 * handler reads each port's item capability from its outward face.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.AECapabilities;
import appeng.blockentity.crafting.PatternProviderBlockEntity;
import com.ae2draconicfusion.autocrafter.ae2.DraconicPatternProviderLogic;
import com.altarel.eternalcultivation.sect.CultivationPath;
import com.altarel.eternalcultivation.sect.SectContract;
import com.altarel.eternalcultivation.sect.SectMission;
import com.altarel.eternalcultivation.sect.SectMissions;
import com.altarel.eternalcultivation.sect.SectWorldgen;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.entity.tile.TileEntityPixieJar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoFrameBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;
import com.stal111.forbidden_arcanus.common.block.properties.ClibanoCenterType;
import com.stal111.forbidden_arcanus.common.block.properties.ModBlockStateProperties;
import com.stal111.forbidden_arcanus.core.init.ModBlocks;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PackContentTest {
    /**
     * Namespace of every registry id, translation key and asset path checked here.
     */
    private static final String MOD = "dimensional_cultivation_core";
    /**
     * One level serves the whole class. Tests use separate positions, and each clibano test
     * rebuilds the structure at MAIN.
     */
    private static ServerLevel level;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
    }

    /**
     * Sets the block with flag 3, then builds the block entity from the block itself and registers
     * it. The cast to the caller's type is unchecked, so a type mismatch fails with
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> T place(BlockState state, BlockPos pos) {
        level.setBlock(pos, state, 3);
        BlockEntity entity = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
        level.setBlockEntity(entity);
        return (T) entity;
    }

    /**
     * Each hover line is cast to MutableComponent to read its translation key. Only keys
     * containing the mod id are kept, so lines from vanilla or other mods are ignored.
     */
    private static List<String> tooltipKeys(Block block) {
        List<Component> tooltip = new ArrayList<>();
        block.appendHoverText(new ItemStack(block.asItem()), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        return tooltip.stream().map(line -> ((MutableComponent) line).getKey()).filter(key -> key.contains(MOD)).toList();
    }

    @Test
    void extendedDraconicProviderIsRegisteredWithTabCapabilitiesAndTooltip() {
        // The block, the item and the block entity type all share one id built from the provider's
        // NAME.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(MOD, ExtendedDraconicProvider.NAME);
        assertSame(ExtendedDraconicProvider.BLOCK.get(), BuiltInRegistries.BLOCK.get(id));
        assertSame(ExtendedDraconicProvider.ITEM.get(), BuiltInRegistries.ITEM.get(id));
        assertSame(ExtendedDraconicProvider.TYPE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id));
        // Posting the functional-blocks tab event lets the mod add its entries, and the provider
        // item must be among them.
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS);
        StandInLoader.post(tab);
        assertTrue(tab.getParentEntries().stream().anyMatch(stack -> stack.is(ExtendedDraconicProvider.ITEM.get())));

        BlockPos pos = new BlockPos(0, 64, 0);
        PatternProviderBlockEntity provider = place(ExtendedDraconicProvider.BLOCK.get().defaultBlockState(), pos);
        assertInstanceOf(ExtendedDraconicProvider.ProviderEntity.class, provider);
        assertInstanceOf(DraconicPatternProviderLogic.class, provider.getLogic());
        // Queried from the up side, the grid node host is the block entity itself. Queried with no
        // side, the internal inventory capability is the logic's return inventory.
        assertSame(provider, level.getCapability(AECapabilities.IN_WORLD_GRID_NODE_HOST, pos, Direction.UP));
        assertSame(provider.getLogic().getReturnInv(), level.getCapability(AECapabilities.GENERIC_INTERNAL_INV, pos, null));
        // The display name's string equals its translation key here, so the key itself is
        // compared.
        assertEquals("block." + MOD + ".extended_draconic_pattern_provider", provider.getDisplayName().getString());
        // The provider block must give exactly these two tooltip keys, in this order.
        assertEquals(List.of("tooltip." + MOD + ".extended_draconic.slots", "tooltip." + MOD + ".extended_draconic.fusion"),
                tooltipKeys(ExtendedDraconicProvider.BLOCK.get()));
    }

    @Test
    void everyBlockNameAndTooltipKeyIsInTheLanguageFile() throws Exception {
        JsonObject lang;
        // Reads the language file from the classpath. If the file is missing, the stream is null
        // and the InputStreamReader constructor throws NullPointerException.
        try (var in = ClassLoader.getSystemResourceAsStream("assets/" + MOD + "/lang/en_us.json")) {
            lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<Block> blocks = BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals(MOD))
                .map(BuiltInRegistries.BLOCK::get).toList();
        // Exactly 10 blocks are registered under the mod namespace; adding or removing one changes
        // this count.
        assertEquals(10, blocks.size());
        for (Block block : blocks) {
            // The key is passed as the assertion message, so a missing translation is named in the
            // failure.
            assertTrue(lang.has(block.getDescriptionId()), block.getDescriptionId());
            tooltipKeys(block).forEach(key -> assertTrue(lang.has(key), key));
        }
    }

    @Test
    void pixieJarGivesItsDustOneAtATime() {
        BlockPos pos = new BlockPos(10, 64, 0);
        TileEntityPixieJar jar = place(IceAndFire.PIXIE_JAR.get().defaultBlockState(), pos);
        // Three pixie dust go into slot 0 directly through the jar, not through the capability.
        jar.setItem(0, new ItemStack(IceAndFire.PIXIE_DUST.get(), 3));
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.DOWN);
        // A simulated extraction of up to 64 offers only 1 and leaves all 3 in the jar. The real
        // extraction then takes exactly 1, leaving 2.
        assertEquals(1, handler.extractItem(0, 64, true).getCount());
        assertEquals(3, jar.getItem(0).getCount());
        ItemStack taken = handler.extractItem(0, 64, false);
        assertTrue(taken.is(IceAndFire.PIXIE_DUST.get()) && taken.getCount() == 1);
        assertEquals(2, jar.getItem(0).getCount());
        // Insertion through the capability is refused, and all 3 offered dust come back.
        assertEquals(3, handler.insertItem(0, new ItemStack(IceAndFire.PIXIE_DUST.get(), 3), false).getCount());
        jar.setItem(0, new ItemStack(Items.STICK));
        // With a stick in the slot, extraction yields nothing, so only pixie dust leaves through
        // this handler.
        assertTrue(handler.extractItem(0, 1, false).isEmpty());
    }

    /**
     * Position of the clibano main block. Each port frame sits one block from it in its outward
     * direction.
     */
    private static final BlockPos MAIN = new BlockPos(20, 64, 0);

    /**
     * Places the main block and four ports: up, east and south are side ports, and north is the
     * front.
     */
    private static ClibanoMainBlockEntity clibano() {
        ClibanoMainBlockEntity main = place(ModBlocks.CLIBANO_MAIN_PART.get().defaultBlockState(), MAIN);
        port(Direction.UP, ClibanoCenterType.SIDE);
        port(Direction.EAST, ClibanoCenterType.SIDE);
        port(Direction.NORTH, ClibanoCenterType.FRONT);
        port(Direction.SOUTH, ClibanoCenterType.SIDE);
        return main;
    }

    /**
     * The frame faces outward, carries the given center type and stores MAIN with a stone block
     * state as its frame data.
     */
    private static void port(Direction outward, ClibanoCenterType type) {
        ClibanoFrameBlockEntity frame = place(ModBlocks.CLIBANO_CENTER.get().defaultBlockState()
                .setValue(BlockStateProperties.FACING, outward).setValue(ModBlockStateProperties.CLIBANO_CENTER_TYPE, type),
                MAIN.relative(outward));
        frame.setFrameData(new ClibanoFrameBlockEntity.FrameData(MAIN, Blocks.STONE.defaultBlockState()));
    }

    /**
     * Queries the port's item handler from its outward side, the face away from the main block.
     */
    private static IItemHandler handler(Direction outward) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, MAIN.relative(outward), outward);
    }

    @Test
    void clibanoPortsFillInputAndSupplyAndEmptyTheOutput() {
        ClibanoMainBlockEntity main = clibano();
        // Two items go in through the up port and two through the east port. The expected list
        // below shows the up port's iron and cactus in main slots 3 and 4, and the east port's
        // stick and two ingots in slots 2 and 1.
        handler(Direction.UP).insertItem(0, new ItemStack(Items.IRON_INGOT), false);
        handler(Direction.UP).insertItem(1, new ItemStack(Items.CACTUS), false);
        handler(Direction.EAST).insertItem(0, new ItemStack(Items.STICK), false);
        handler(Direction.EAST).insertItem(1, new ItemStack(Items.IRON_INGOT, 2), false);
        // Slots 5 and 6 are loaded directly, then drained through the south port's slots 0 and 1,
        // which return all 4 cactus and all 5 sticks.
        main.getItemStackHandler().setStackInSlot(5, new ItemStack(Items.CACTUS, 4));
        main.getItemStackHandler().setStackInSlot(6, new ItemStack(Items.STICK, 5));
        assertEquals(4, handler(Direction.SOUTH).extractItem(0, 64, false).getCount());
        assertEquals(5, handler(Direction.SOUTH).extractItem(1, 64, false).getCount());
        List<String> slots = new ArrayList<>();
        // A slot's toString gives its count and id, so all seven slots are compared as one list.
        for (int slot = 0; slot < 7; slot++) {
            slots.add(main.getItemStackHandler().getStackInSlot(slot).toString());
        }
        assertEquals(List.of("0 minecraft:air", "2 minecraft:iron_ingot", "1 minecraft:stick", "1 minecraft:iron_ingot",
                "1 minecraft:cactus", "0 minecraft:air", "0 minecraft:air"), slots);
    }

    @Test
    void clibanoPortModesAndTheirLimits() {
        // Down with true has no mode. Up with true is input, and no side with false is output.
        // West is output with true and supply with false.
        assertNull(ClibanoAutomation.mode(Direction.DOWN, true));
        assertEquals(ClibanoPortInventory.Mode.INPUT, ClibanoAutomation.mode(Direction.UP, true));
        assertEquals(ClibanoPortInventory.Mode.OUTPUT, ClibanoAutomation.mode(null, false));
        assertEquals(ClibanoPortInventory.Mode.OUTPUT, ClibanoAutomation.mode(Direction.WEST, true));
        assertEquals(ClibanoPortInventory.Mode.SUPPLY, ClibanoAutomation.mode(Direction.WEST, false));

        ClibanoMainBlockEntity main = clibano();
        // A stick in main slot 3 is what the up port's slot 0 then reports.
        main.getItemStackHandler().setStackInSlot(3, new ItemStack(Items.STICK));
        ItemStack ingot = new ItemStack(Items.IRON_INGOT);
        // The south port refuses insertion and returns the very same stack, and the up port
        // refuses extraction.
        assertSame(ingot, handler(Direction.SOUTH).insertItem(0, ingot, false));
        assertTrue(handler(Direction.UP).extractItem(0, 1, false).isEmpty());
        // Only a port's outward face exposes a handler. The up port queried from east gives none,
        // and so does the main block queried from below.
        assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, MAIN.above(), Direction.EAST));
        assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, MAIN, Direction.DOWN));
        IItemHandler top = handler(Direction.UP);
        assertEquals(1, top.getStackInSlot(0).getCount());
        // A handler obtained before the main block is removed then shows an empty slot, refuses
        // insertion and reports a slot limit of 0.
        main.setRemoved();
        assertTrue(top.getStackInSlot(0).isEmpty());
        assertSame(ingot, top.insertItem(0, ingot, false));
        assertEquals(0, top.getSlotLimit(0));
    }

    @Test
    void commonSetupGivesEternalCultivationTheCatalogAndTheLostCity() {
        // The first mission is chapter 1 of the orthodox path, a delivery of 16 spirit ginseng
        // roots. The last is demonic chapter 10 with chapter index 9, so the index counts from 0.
        SectMissions.Catalog catalog = SectMissions.override();
        assertEquals(MOD + ":chapter_trials_v1", catalog.id());
        assertEquals(40, catalog.missions().size());
        assertEquals(new SectContract(MOD + ":orthodox/chapter_1/niotic", CultivationPath.ORTHODOX,
                "Ch. 1 - Nourish the First Meridians",
                "Submit 16 x Spirit Ginseng Roots to your sect. These items are consumed on claiming.", 0, 16, 40,
                SectMission.Kind.DELIVERY, "eternal_cultivation:spirit_ginseng_root", false), catalog.missions().getFirst());
        SectContract last = catalog.missions().getLast();
        assertEquals(List.of(MOD + ":demonic/chapter_10/heart", CultivationPath.DEMONIC, "Ch. 10 - A Throne Beyond Mortality", 9),
                List.of(last.id(), last.path(), last.title(), last.chapterIndex()));
        // The Lost City worldgen is reported under the configured name Lost Cities.
        assertEquals("Lost Cities", SectWorldgen.configuredName(StandInGame.LOST_CITY));
    }
}
