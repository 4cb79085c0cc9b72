/*
 * Tests behaviour the pack adds to AE2 and related mods, each test driving that mod's own classes
 * on a fresh ServerLevel or object. It covers leftovers from failed crafting submits, fusion core
 * scanning and lookup, and pattern provider pushes to neighbouring reassemblers, including
 * blocking and rotation. It also covers a ten-tick config poll, corrosion recipe matching, mega
 * disk and infinite lava cell amounts, packaged pattern remainders, the Draconic Additions energy
 * capability and omni-wrench linking. Small nested classes give just enough behaviour: Storage
 * with limited room, a Refusing machine that counts pushes, a bare IOPStorage Battery and a
 * Modular item with chosen storage. Each level comes from a new MinecraftServer, so tests share no
 * world state.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.config.Actionable;
import appeng.api.crafting.IPatternDetails;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.AEKeyType;
import appeng.api.stacks.GenericStack;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.MEStorage;
import appeng.crafting.execution.CraftingCpuLogic;
import appeng.crafting.execution.CraftingSubmitResult;
import appeng.items.storage.StorageCellTooltipComponent;
import appeng.me.cluster.implementations.CraftingCPUCluster;
import com.ae2draconicfusion.autocrafter.ae2.FusionBusAccess;
import com.ae2draconicfusion.autocrafter.fusion.FusionStructureScanner;
import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.draconicevolution.api.crafting.IFusionStateMachine.FusionState;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;
import com.brandon3055.draconicevolution.items.equipment.IModularEnergyItem;
import com.example.infinitelavacell.item.InfiniteLavaCellItem;
import com.example.infinitelavacell.item.PortableInfiniteLavaCellItem;
import com.example.infinitelavacell.storage.InfiniteLavaCellStorage;
import com.fish_dan_.data_energistics.blockentity.machine.DataRipperReassemblerBlockEntity;
import com.fish_dan_.data_energistics.configuration.runtime.HolderFingerprintBridge;
import com.fish_dan_.data_energistics.recipe.reassembler.DataRipperReassemblerIngredient;
import com.fish_dan_.data_energistics.recipe.reassembler.DataRipperReassemblerRecipe;
import com.fish_dan_.data_energistics.recipe.reassembler.DataRipperReassemblerRecipeInput;
import com.mojang.authlib.GameProfile;
import com.omnitools.omniTools.api.WrenchContext;
import com.omnitools.omniTools.compat.draconicevolution.DraconicLinkWrenchHandler;
import com.omnitools.omniTools.core.ToolMode;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;
import io.github.lapis256.ae2_mega_things.storage.AE2MTDISKCellInventory;
import net.foxmcloud.draconicadditions.lib.DAContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.pedroksl.advanced_ae.common.cluster.AdvCraftingCPU;
import net.pedroksl.advanced_ae.common.logic.AdvCraftingCPULogic;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import thelm.packagedauto.integration.appeng.recipe.PackageCraftingPatternDetails;

class Ae2FamilyMixinsTest {
    /**
     * Block state used for every placed block entity; its block doesn't matter to these tests.
     */
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    /**
     * Position of the pattern provider; reassembler and refusing machines are placed directly
     * above or below it so the provider sees them as neighbours.
     */
    private static final BlockPos PROVIDER = new BlockPos(0, 80, 0);
    /**
     * An empty anonymous pattern that tests only pass through; its contents are never read here.
     */
    private static final IPatternDetails PATTERN = new IPatternDetails() {
    };

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    private static ServerLevel level() {
        // Each call builds a new server and overworld, so block entities placed in one test never
        // appear in another.
        return new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
    }

    /**
     * Wraps one key and amount in a single-element KeyCounter array, the shape pushPattern takes
     * as inputs.
     */
    private static KeyCounter[] inputs(AEKey key, long amount) {
        KeyCounter counter = new KeyCounter();
        counter.add(key, amount);
        return new KeyCounter[] {counter};
    }

    private static ExtendedDraconicProvider.ProviderEntity provider(ServerLevel level) {
        // Creates the provider block entity at PROVIDER and adds it to the level so its logic can
        // find neighbours.
        ExtendedDraconicProvider.ProviderEntity provider =
                new ExtendedDraconicProvider.ProviderEntity(PROVIDER, ExtendedDraconicProvider.BLOCK.get().defaultBlockState());
        level.setBlockEntity(provider);
        return provider;
    }

    /** Reassemblers below and above the provider. */
    private static List<DataRipperReassemblerBlockEntity> reassemblers(ServerLevel level) {
        // Index 0 is the machine below and index 1 the one above; the rotation test relies on this
        // order.
        List<DataRipperReassemblerBlockEntity> machines = List.of(
                new DataRipperReassemblerBlockEntity(PROVIDER.below(), STONE), new DataRipperReassemblerBlockEntity(PROVIDER.above(), STONE));
        machines.forEach(level::setBlockEntity);
        return machines;
    }

    @Test
    void j39FailedCraftKeepsLeftoversAndTheCpuIsBusyUntilTheyAreStored() {
        AEItemKey stick = AEItemKey.of(Items.STICK);
        AEItemKey iron = AEItemKey.of(Items.IRON_INGOT);
        for (boolean advanced : new boolean[] {false, true}) {
            // Storage starts with room 0, so nothing can be inserted back until the test raises
            // it.
            Storage storage = new Storage();
            storage.stored.add(stick, 10);
            storage.stored.add(iron, 2);
            // Both IGrid and the object it returns are filled by lambdas, so the grid yields an
            // object that yields this storage.
            IGrid grid = () -> () -> storage;
            KeyCounter used = inputs(stick, 10)[0];
            // The job needs 10 sticks and 5 ingots but only 2 ingots are stored, so each submit
            // fails with MISSING_INGREDIENT.
            used.add(iron, 5);
            CraftingCpuLogic ae2 = new CraftingCpuLogic(new CraftingCPUCluster(grid));
            AdvCraftingCPULogic aae = new AdvCraftingCPULogic(new AdvCraftingCPU(grid));
            Supplier<ICraftingSubmitResult> submit = advanced
                    ? () -> aae.trySubmitJob(grid, () -> used, null, null)
                    : () -> ae2.trySubmitJob(grid, () -> used, null, null);
            assertEquals(CraftingSubmitResult.MISSING_INGREDIENT, submit.get());
            // With no room to put the extracted items back, the next submit must report CPU_BUSY:
            // the CPU keeps the leftovers rather than dropping them.
            assertEquals(CraftingSubmitResult.CPU_BUSY, submit.get());
            storage.room = 100;
            // Once there is room, the next submit fails again as MISSING_INGREDIENT, and all 10
            // sticks and 2 ingots are back in storage. The loop checks the AE2 CPU and the
            // advanced CPU alike.
            assertEquals(CraftingSubmitResult.MISSING_INGREDIENT, submit.get());
            assertEquals(10, storage.stored.get(stick));
            assertEquals(2, storage.stored.get(iron));
        }
    }

    @Test
    void j40BusyCoreSkipsTheScanCoreIsFoundInLoadedChunksAndFailedPushWaitsATick() {
        ServerLevel level = level();
        BlockPos corePos = new BlockPos(3, 64, 3);
        TileFusionCraftingCore core = new TileFusionCraftingCore(corePos, STONE);
        level.setBlockEntity(core);
        level.setBlockEntity(new TileCrystalWirelessIO(corePos.above(), STONE));
        FusionStructureScanner scanner = new FusionStructureScanner();
        // An idle core reports the block above it as its only injector.
        assertEquals(List.of(corePos.above()), scanner.scan(level, corePos, 2).injectors());
        core.setFusionState(FusionState.CRAFTING);
        // While the core is crafting, the scan returns the core's state with an empty injector
        // list.
        assertEquals(new FusionStructureScanner.FusionStructureSnapshot(corePos, FusionState.CRAFTING, List.of()),
                scanner.scan(level, corePos, 2));

        // A removed core at x = -20 is 30 blocks from the query point and within range 32, yet
        // lookup must return the live core at x = 3.
        TileFusionCraftingCore removed = new TileFusionCraftingCore(new BlockPos(-20, 64, 3), STONE);
        level.setBlockEntity(removed);
        removed.setRemoved();
        assertEquals(Optional.of(corePos), FusionBusAccess.resolveFusionCoreInRange(level, new BlockPos(10, 64, 3), 32));

        ExtendedDraconicProvider.ProviderEntity provider = provider(level);
        Refusing machine = new Refusing(PROVIDER.above());
        level.setBlockEntity(machine);
        KeyCounter[] inputs = inputs(AEItemKey.of(Items.STICK), 1);
        // The refusing machine above the provider sees only one of two back-to-back pushes; after
        // one level tick the provider tries it again.
        assertFalse(provider.getLogic().pushPattern(PATTERN, inputs));
        assertFalse(provider.getLogic().pushPattern(PATTERN, inputs));
        assertEquals(1, machine.pushes);
        level.tick(() -> true);
        provider.getLogic().pushPattern(PATTERN, inputs);
        assertEquals(2, machine.pushes);
    }

    @Test
    void j41ReassemblerAdmitsOwnInputsUpToItsParallelAndBlockingSkipsAnOccupiedOne() {
        AEItemKey stick = AEItemKey.of(Items.STICK);
        DataRipperReassemblerBlockEntity machine = new DataRipperReassemblerBlockEntity(BlockPos.ZERO, STONE);
        // A reassembler holding an iron ingot refuses sticks. Empty, it accepts one stick, then
        // refuses the next.
        machine.getStorageInventory().setStackInSlot(0, new ItemStack(Items.IRON_INGOT));
        assertFalse(machine.pushPattern(PATTERN, inputs(stick, 1), Direction.UP));
        machine.getStorageInventory().setStackInSlot(0, ItemStack.EMPTY);
        assertTrue(machine.pushPattern(PATTERN, inputs(stick, 1), Direction.UP));
        assertFalse(machine.pushPattern(PATTERN, inputs(stick, 1), Direction.UP));

        ServerLevel level = level();
        ExtendedDraconicProvider.ProviderEntity provider = provider(level);
        List<DataRipperReassemblerBlockEntity> machines = reassemblers(level);
        // In blocking mode, the lower machine already holds a stick, so the push skips it even
        // though its parallel of 2 has room, and the upper one gets the stick.
        machines.get(0).setParallel(2);
        machines.get(0).getStorageInventory().setStackInSlot(0, new ItemStack(Items.STICK));
        provider.getLogic().setBlocking(true);
        assertTrue(provider.getLogic().pushPattern(PATTERN, inputs(stick, 1)));
        assertEquals(1, machines.get(0).getStorageInventory().getStackInSlot(0).getCount());
        assertEquals(1, machines.get(1).getStorageInventory().getStackInSlot(0).getCount());
    }

    @Test
    void reassemblerPushesRotateBetweenNeighbours() {
        ServerLevel level = level();
        ExtendedDraconicProvider.ProviderEntity provider = provider(level);
        List<DataRipperReassemblerBlockEntity> machines = reassemblers(level);
        // With parallel 8 on both, three pushes go below, above, below, giving 2 and 1.
        machines.forEach(machine -> machine.setParallel(8));
        for (int i = 0; i < 3; i++) {
            provider.getLogic().pushPattern(PATTERN, inputs(AEItemKey.of(Items.STICK), 1));
        }
        assertEquals(2, machines.get(0).getStorageInventory().getStackInSlot(0).getCount());
        assertEquals(1, machines.get(1).getStorageInventory().getStackInSlot(0).getCount());
    }

    @Test
    void j41ConfigPollRunsOncePerTenTicks() {
        HolderFingerprintBridge bridge = new HolderFingerprintBridge();
        NeoForge.EVENT_BUS.register(bridge);
        MinecraftServer server = new MinecraftServer();
        // Twenty-five server ticks must apply the config poll exactly 3 times; the bridge is
        // unregistered afterwards so it doesn't stay on the shared event bus.
        for (int i = 0; i < 25; i++) {
            server.tickServer(() -> true);
        }
        NeoForge.EVENT_BUS.unregister(bridge);
        assertEquals(3, bridge.applications());
    }

    @Test
    void corrosionRecipeOfCrystalsRefusesOtherItems() {
        // The crystal item and corrosion fluid are registered under these ids so the recipe's
        // ingredient and fluid result are registry entries with them.
        Item crystal = Registry.register(BuiltInRegistries.ITEM,
                ResourceLocation.parse("data_energistics:data_crystal"), new Item(new Item.Properties()));
        Fluid corrosion = Registry.register(BuiltInRegistries.FLUID,
                ResourceLocation.parse("data_energistics:data_corrosion_liquid"), new Fluid());
        NonNullList<DataRipperReassemblerIngredient> ingredients = NonNullList.create();
        ingredients.add(new DataRipperReassemblerIngredient(Ingredient.of(crystal)));
        DataRipperReassemblerRecipe recipe = new DataRipperReassemblerRecipe(ingredients, NonNullList.create(),
                List.of(new GenericStack(AEFluidKey.of(corrosion), 1000)), null);
        ItemStack crystals = new ItemStack(crystal, 4);
        // The corrosion recipe accepts crystals beside an empty slot but not beside a stick. The
        // same ingredients with a lava result accept the stick, so the refusal applies only to the
        // corrosion recipe.
        assertTrue(recipe.matches(new DataRipperReassemblerRecipeInput(List.of(crystals, ItemStack.EMPTY)), null));
        assertFalse(recipe.matches(new DataRipperReassemblerRecipeInput(List.of(crystals, new ItemStack(Items.STICK))), null));
        DataRipperReassemblerRecipe lava = new DataRipperReassemblerRecipe(ingredients, NonNullList.create(),
                List.of(new GenericStack(AEFluidKey.of(Fluids.LAVA), 1000)), null);
        assertTrue(lava.matches(new DataRipperReassemblerRecipeInput(List.of(crystals, new ItemStack(Items.STICK))), null));
    }

    @Test
    void j42MegaDiskCountsBytesTimesAmountPerUnitAndTheLavaCellHoldsAWaterCellsAmount() {
        AE2MTDISKCellInventory cell = new AE2MTDISKCellInventory(AEKeyType.fluids(), 4096);
        cell.insert(AEFluidKey.of(Fluids.LAVA), 1000, Actionable.MODULATE, null);
        // The cell holds 4096 × 1000 = 4,096,000 fluid units, so storing 1000 leaves 4,095,000.
        assertEquals(4_095_000L, cell.getRemainingItemCount());

        // The 1000L keeps the product in long: 2,147,483,647 × 1000 = 2,147,483,647,000, which
        // would overflow int.
        long water = Integer.MAX_VALUE * 1000L;
        KeyCounter available = new KeyCounter();
        new InfiniteLavaCellStorage().getAvailableStacks(available);
        assertEquals(water, available.get(AEFluidKey.of(Fluids.LAVA)));
        // Both lava cell items must show that same amount in their tooltip's first entry.
        for (TooltipComponent tooltip : List.of(
                new InfiniteLavaCellItem(new Item.Properties()).getTooltipImage(ItemStack.EMPTY).orElseThrow(),
                new PortableInfiniteLavaCellItem(new Item.Properties()).getTooltipImage(ItemStack.EMPTY).orElseThrow())) {
            assertEquals(water, ((StorageCellTooltipComponent) tooltip).content().getFirst().amount());
        }
    }

    @Test
    void j43PackagedPatternInputsLeaveNoRemainder() {
        PackageCraftingPatternDetails details = new PackageCraftingPatternDetails(
                input -> new ItemStack(Items.STICK), List.of(new ItemStack(Items.IRON_INGOT)), null);
        // The single iron ingot input must leave no remaining key after crafting.
        assertNull(details.getInputs()[0].getRemainingKey(AEItemKey.of(Items.IRON_INGOT)));
    }

    @Test
    void j43DraconicAdditionsItemWithoutOpStorageHasNoEnergyCapability() {
        ModularOPStorage storage = new ModularOPStorage();
        // The energy capability is the storage the item creates for registration, and null when
        // that is null.
        assertSame(storage, DAContent.getEnergyCap(new ItemStack(new Modular(storage))));
        assertNull(DAContent.getEnergyCap(new ItemStack(new Modular(null))));
    }

    @Test
    void j43OmniWrenchLinksThroughTheDraconicBinder() {
        ServerLevel level = level();
        ServerPlayer player = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Dev"));
        BlockPos crystalPos = new BlockPos(0, 64, 0);
        BlockPos batteryPos = new BlockPos(4, 64, 0);
        TileCrystalWirelessIO crystal = new TileCrystalWirelessIO(crystalPos, STONE);
        level.setBlockEntity(crystal);
        level.setBlockEntity(new Battery(batteryPos));
        ItemStack wrench = new ItemStack(Items.STICK);
        DraconicLinkWrenchHandler handler = new DraconicLinkWrenchHandler();
        Function<BlockPos, WrenchContext> click =
                pos -> new WrenchContext(level, player, pos, Direction.UP, wrench, ToolMode.LINK);

        // The battery can't be handled until the crystal has been clicked. After crystal then
        // battery, the crystal's only receiver is the battery.
        assertFalse(handler.canHandle(click.apply(batteryPos)));
        assertTrue(handler.canHandle(click.apply(crystalPos)));
        assertEquals(InteractionResult.CONSUME, handler.handle(click.apply(crystalPos)));
        assertTrue(handler.canHandle(click.apply(batteryPos)));
        assertEquals(InteractionResult.CONSUME, handler.handle(click.apply(batteryPos)));
        assertEquals(List.of(batteryPos), crystal.getReceivers());
    }

    /**
     * Insert accepts at most the remaining room and lowers it; extract gives at most what is
     * stored. With room 0, every insert returns 0.
     */
    private static final class Storage implements MEStorage {
        final KeyCounter stored = new KeyCounter();
        long room;

        @Override
        public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
            long taken = Math.min(amount, room);
            room -= taken;
            stored.add(what, taken);
            return taken;
        }

        @Override
        public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
            long given = Math.min(amount, stored.get(what));
            stored.remove(what, given);
            return given;
        }
    }

    /**
     * Refuses every push and counts the attempts, so tests can see how many pushes actually
     * reached it.
     */
    private static final class Refusing extends BlockEntity implements ICraftingMachine {
        int pushes;

        Refusing(BlockPos pos) {
            super(null, pos, STONE);
        }

        @Override
        public boolean pushPattern(IPatternDetails pattern, KeyCounter[] inputs, Direction side) {
            pushes++;
            return false;
        }
    }

    /**
     * An empty block entity that is an IOPStorage, so the wrench sees an energy target at its
     * position.
     */
    private static final class Battery extends BlockEntity implements IOPStorage {
        Battery(BlockPos pos) {
            super(null, pos, STONE);
        }
    }

    /**
     * Returns whatever storage it was built with, null included, so both capability cases can be
     * tested.
     */
    private static final class Modular extends Item implements IModularEnergyItem {
        private final ModularOPStorage storage;

        Modular(ModularOPStorage storage) {
            super(new Item.Properties());
            this.storage = storage;
        }

        @Override
        public ModularOPStorage createOPCapForRegistration(ItemStack stack) {
            return storage;
        }
    }
}
