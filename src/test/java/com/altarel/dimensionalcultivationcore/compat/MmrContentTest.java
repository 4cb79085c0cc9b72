/*
 * Checks the pack's additions to Modular Machinery Reborn (MMR) against one shared server level:
 * two high-tier energy hatches, the high-tier fluid hatches, roof crowns that speed up formed
 * machines, and an ingredient that accepts Hostile Networks data models from the self-aware tier
 * up. The hatch tests place their blocks at separate x coordinates so they never overwrite each
 * other. The crown tests reuse the CONTROLLER and CROWN positions, and each call to roofMachine
 * rebuilds that roof and controller. Because context() always reads the controller placed by the
 * latest roofMachine call, these tests must form a machine before asking it for speeds.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.shadowsoffire.hostilenetworks.HostileNetworks;
import dev.shadowsoffire.hostilenetworks.data.DataModel;
import dev.shadowsoffire.hostilenetworks.data.DataModelRegistry;
import dev.shadowsoffire.hostilenetworks.data.ModelTier;
import dev.shadowsoffire.hostilenetworks.data.ModelTierRegistry;
import dev.shadowsoffire.hostilenetworks.item.DataModelItem;
import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.MinBlocksPredicate;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Pattern;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.api.crafting.CraftingContext;
import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.block.BlockEnergyInputHatch;
import es.degrassi.mmreborn.common.block.BlockFluidInputHatch;
import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;
import es.degrassi.mmreborn.common.block.prop.FluidHatchSize;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementEnergyPerTick;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementItem;
import es.degrassi.mmreborn.common.entity.EnergyInputHatchEntity;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.component.ItemComponent;
import es.degrassi.mmreborn.common.manager.handler.ItemHandler;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MmrContentTest {
    private static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);
    /**
     * Offset (0,1,2) is the middle of the 3x3 roof that roofMachine builds over x -1..1 and z
     * 1..3, one block above the controller.
     */
    private static final BlockPos CROWN = CONTROLLER.offset(0, 1, 2);
    /**
     * Built once in boot and shared by every test, so blocks placed by one test stay in the world
     * for the others.
     */
    private static ServerLevel level;

    @BeforeAll
    static void boot() {
        // The loader has to boot before any server, level or registry object below is built.
        StandInLoader.boot();
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
    }

    /**
     * Callers pick T through the variable they assign to, so a wrong type only fails at that
     * assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> T place(Block block, BlockPos pos) {
        BlockState state = block.defaultBlockState();
        // Flag 3 is the usual vanilla update mask, which notifies neighbours and clients.
        level.setBlock(pos, state, 3);
        // Builds the entity straight from the block, so any block passed in must implement
        // EntityBlock or this cast throws.
        BlockEntity entity = ((EntityBlock) block).newBlockEntity(pos, state);
        level.setBlockEntity(entity);
        return (T) entity;
    }

    @Test
    void celestialAndDivineEnergyHatchesHoldAndPassTheirTierEnergy() {
        EnergyInputHatchEntity celestial = place(PackEnergyHatches.CELESTIAL.get(), new BlockPos(100, 64, 0));
        EnergyInputHatchEntity divine = place(PackEnergyHatches.DIVINE.get(), new BlockPos(104, 64, 0));
        // 64L << 20 is 67,108,864 stored, and the transfer cap is 4L << 20 = 4,194,304; asking for
        // Long.MAX_VALUE shows the cap, not the capacity.
        assertEquals(64L << 20, celestial.getMaxEnergy());
        assertEquals(4L << 20, celestial.receiveEnergy(Long.MAX_VALUE, true));
        assertEquals(512L << 20, divine.getMaxEnergy());
        // This call does not simulate, so it really stores 32 << 20, which lets the simulated
        // extract below take out the same amount.
        assertEquals(32L << 20, divine.receiveEnergy(Long.MAX_VALUE, false));
        assertEquals(32L << 20, divine.extractEnergy(Long.MAX_VALUE, true));
        // 512 << 20 is 536,870,912, which still fits in an int, so the int view of the capacity
        // matches the long one.
        assertEquals(512 << 20, divine.getMaxEnergyStored());
    }

    @Test
    void nativeHatchesKeepTheirSizeAndAutoInputPullsThePackRate() {
        EnergyInputHatchEntity ultimate = place(new BlockEnergyInputHatch(EnergyHatchSize.ULTIMATE), new BlockPos(110, 64, 0));
        assertEquals(EnergyHatchSize.ULTIMATE.maxEnergy, ultimate.getMaxEnergy());
        assertEquals(EnergyHatchSize.ULTIMATE.transferLimit, ultimate.receiveEnergy(Long.MAX_VALUE, true));
        // Uses a one-element array so the capability lambda can add to a total that the test reads
        // afterwards.
        long[] pulled = {0};
        Block generator = new Block(BlockBehaviour.Properties.of());
        new RegisterCapabilitiesEvent().registerBlock(Capabilities.EnergyStorage.BLOCK,
                (world, pos, state, entity, side) -> (amount, simulate) -> {
                    pulled[0] += amount;
                    return amount;
                }, generator);
        EnergyInputHatchEntity celestial = place(PackEnergyHatches.CELESTIAL.get(), new BlockPos(120, 64, 0));
        // The generator sits at x 121, right next to the hatch at x 120, so it is a neighbour that
        // tickAutoInput can reach.
        level.setBlock(new BlockPos(121, 64, 0), generator.defaultBlockState(), 3);
        celestial.tickAutoInput();
        // The pull equals the celestial transfer cap of 4 << 20 = 4,194,304, not the neighbour's
        // unlimited offer.
        assertEquals(4L << 20, pulled[0]);
    }

    /**
     * Places the hatch at (x, 64, 0) and returns its tank capacity in millibuckets, so 64_000
     * means 64 buckets.
     */
    private static int capacity(Block hatch, int x) {
        FluidTankEntity tank = place(hatch, new BlockPos(x, 64, 0));
        return tank.getTank().getCapacity();
    }

    @Test
    void highTierFluidHatchesHold64And128Buckets() {
        assertEquals(64_000, capacity(PackFluidHatches.CELESTIAL.get(), 130));
        assertEquals(128_000, capacity(PackFluidHatches.DIVINE.get(), 131));
        assertEquals(64_000, capacity(PackFluidHatches.CELESTIAL_OUTPUT.get(), 132));
        assertEquals(128_000, capacity(PackFluidHatches.DIVINE_OUTPUT.get(), 133));
        // A native MMR hatch keeps the size of its own enum value, so the pack's sizes only apply
        // to the pack's blocks.
        assertEquals(FluidHatchSize.VACUUM.size, capacity(new BlockFluidInputHatch(FluidHatchSize.VACUUM), 134));
    }

    /**
     * Lays a 3x3 stone roof both in the pattern and in the world, then puts the crown at its
     * centre, where the pattern still asks for stone. So a match shows the crown was accepted in
     * place of that stone. A fresh controller is placed at CONTROLLER, given the machine id and
     * checked, so its formed state follows this roof.
     */
    private static Structure roofMachine(String id, Block crown) {
        Map<BlockPos, BlockIngredient> blocks = new HashMap<>();
        BlockIngredient stone = new BlockIngredient(List.of(new PartialBlockState(Blocks.STONE.defaultBlockState())), false);
        for (int x = -1; x <= 1; x++) {
            for (int z = 1; z <= 3; z++) {
                blocks.put(new BlockPos(x, 1, z), stone);
                level.setBlock(CONTROLLER.offset(x, 1, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        level.setBlock(CROWN, crown.defaultBlockState(), 3);
        Structure structure = new Structure(new Pattern(blocks));
        MachineControllerEntity controller = place(BlockRegistration.CONTROLLER.get(), CONTROLLER);
        controller.setFoundMachine(new DynamicMachine(ResourceLocation.parse(id), structure));
        controller.asyncCheckPattern();
        return structure;
    }

    /**
     * Pattern offsets are read relative to CONTROLLER facing north, the same frame roofMachine
     * used to place the stone.
     */
    private static boolean matches(Structure structure) {
        return structure.getPattern().match(level, CONTROLLER, Direction.NORTH, new MinBlocksPredicate());
    }

    private static CraftingContext context() {
        // Reads the controller from the level on every call, so it sees whichever machine
        // roofMachine formed last; the recipe is null and the base speed is 1.0.
        return new CraftingContext((MachineControllerEntity) level.getBlockEntity(CONTROLLER), null, 1.0F);
    }

    @Test
    void crownAtTheRoofCentreSpeedsAKubejsMachineButNotItsEnergyPerTick() {
        Structure structure = roofMachine("kubejs:crowned", RoofAcceleration.CELESTIAL.get());
        assertTrue(matches(structure));
        // The celestial crown gives 4x speed; the meridian crown gives 2x and the sovereign crown
        // 8x, as the next test checks.
        assertEquals(4.0F, context().getModifiedSpeed());
        // Energy drawn per tick stays at 100 even though the machine runs four times faster, while
        // energy produced per tick scales from 100 to 400.
        assertEquals(100.0F, context().getPerTickModifiedValue(100.0F, new RequirementEnergyPerTick(IOType.INPUT)));
        assertEquals(400.0F, context().getPerTickModifiedValue(100.0F, new RequirementEnergyPerTick(IOType.OUTPUT)));
    }

    @Test
    void eachCrownHasItsMultiplierOnlyOnFormedKubejsMachines() {
        assertEquals(2.0F, crownSpeed("kubejs:crowned", RoofAcceleration.MERIDIAN.get()));
        assertEquals(8.0F, crownSpeed("kubejs:crowned", RoofAcceleration.SOVEREIGN.get()));
        // A cactus at the centre is not a crown, so the speed stays at 1.0, and the next line
        // shows the roof then no longer matches.
        assertEquals(1.0F, crownSpeed("kubejs:crowned", Blocks.CACTUS));
        assertFalse(matches(roofMachine("kubejs:crowned", Blocks.CACTUS)));
        assertFalse(matches(roofMachine("modular_machinery_reborn:plain", RoofAcceleration.SOVEREIGN.get())));
        assertEquals(1.0F, context().getModifiedSpeed());
        roofMachine("kubejs:crowned", RoofAcceleration.SOVEREIGN.get());
        // Unforming the crowned controller drops the multiplier back to 1.0, so the crown only
        // counts while the machine is formed.
        context().getMachineTile().setFormed(false);
        assertEquals(1.0F, context().getModifiedSpeed());
    }

    private static float crownSpeed(String id, Block crown) {
        roofMachine(id, crown);
        return context().getModifiedSpeed();
    }

    /**
     * Builds one zombie data model stack holding the given data, puts it in a one-slot handler
     * that ignores change events, and wraps that handler as an input item component.
     */
    private static ItemComponent model(int data) {
        ItemStack stack = new ItemStack(HostileNetworks.DATA_MODEL.get());
        DataModelItem.setStoredModel(stack, DataModelRegistry.INSTANCE.holder(ResourceLocation.parse("hostilenetworks:zombie")));
        DataModelItem.setData(stack, data);
        ItemHandler hatch = new ItemHandler(1, (slot, changed) -> { });
        hatch.setItem(0, stack);
        return new ItemComponent(IOType.INPUT, hatch);
    }

    /** A context whose modifiers scale every amount by the factor. */
    private static ICraftingContext scaled(float factor) {
        // Only getIntegerModifiedValue is overridden, so every other context method keeps its
        // normal behaviour.
        return new CraftingContext(null, null, 1.0F) {
            @Override
            public float getIntegerModifiedValue(float value, IRequirement<?, ?> requirement) {
                // With a factor of 2, a requirement for 1 item becomes a requirement for 2, which
                // the one-stack hatch from model() cannot meet.
                return value * factor;
            }
        };
    }

    @Test
    void selfAwareModelMatchesFromTheSelfAwareDataUp() {
        DataModelRegistry.INSTANCE.register(ResourceLocation.parse("hostilenetworks:zombie"), new DataModel());
        // The self_aware tier is registered with the value 1000, which is the data threshold the
        // assertions test from both sides.
        ModelTierRegistry.INSTANCE.register(ResourceLocation.parse("hostilenetworks:self_aware"), new ModelTier(1000));
        Ingredient ingredient = new Ingredient(new SelfAwareModelIngredient(ResourceLocation.parse("hostilenetworks:zombie")));
        RequirementItem input = new RequirementItem(IOType.INPUT, new SizedIngredient(ingredient, 1));
        // With 1000 data the model is at the threshold, so it passes; 5000 passes as well because
        // the ingredient accepts that tier and above.
        assertTrue(input.test(model(1000), scaled(1)));
        assertTrue(input.test(model(5000), scaled(1)));
        // 999 data falls one short of the tier and is rejected.
        assertFalse(input.test(model(999), scaled(1)));
        // The model is right, but the scaled amount of 2 exceeds the single stack in the hatch.
        assertFalse(input.test(model(1000), scaled(2)));
        // Outputs keep MMR's own test, which wants the listed stack exactly.
        assertFalse(new RequirementItem(IOType.OUTPUT, new SizedIngredient(ingredient, 1)).test(model(5000), scaled(1)));
    }
}
