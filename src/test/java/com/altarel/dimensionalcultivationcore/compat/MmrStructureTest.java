/*
 * Checks how a formed controller handles its structure and components. A pattern part in a chunk
 * that cannot be read does not unform the machine, and the pattern lock is released after each
 * check. A block that changes to another allowed state keeps the machine and its running core,
 * while a change to a state the pattern does not allow unforms the machine and stops the core.
 * Component lookups run on the thread that calls them.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Pattern;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.manager.ComponentManager;
import es.degrassi.mmreborn.common.manager.crafting.MachineProcessorCore;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MmrStructureTest {
    /**
     * With FAR added, the cactus part sits at x 32, chunk x 2 (32 >> 4), while the controller is
     * in chunk x 0 (8 >> 4).
     */
    private static final BlockPos ORIGIN = new BlockPos(8, 64, 8);
    private static final BlockPos FAR = new BlockPos(24, 0, 0);
    private static final BlockPos SIDE = new BlockPos(1, 0, 0);
    /**
     * NORTH is the controller's default state, and EAST is that state turned east; boot sets both
     * after the loader is ready.
     */
    private static BlockState NORTH, EAST;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        NORTH = BlockRegistration.CONTROLLER.get().defaultBlockState();
        EAST = NORTH.setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST);
    }

    /** A formed controller of a machine with a cactus far off in another chunk and a part that may face north or east. */
    private static MachineControllerEntity machine(ServerLevel level) {
        // The side part accepts either facing, so turning it between NORTH and EAST still matches.
        BlockIngredient part = new BlockIngredient(List.of(new PartialBlockState(NORTH), new PartialBlockState(EAST)), false);
        DynamicMachine machine = new DynamicMachine(ResourceLocation.parse("kubejs:test_machine"), new Structure(new Pattern(Map.of(
                BlockPos.ZERO, new BlockIngredient(List.of(new PartialBlockState(NORTH)), false), SIDE, part,
                FAR, new BlockIngredient(List.of(new PartialBlockState(Blocks.CACTUS.defaultBlockState())), false)))));
        // Only the controller and side blocks are placed; the cactus at FAR is left out on
        // purpose, so the check first meets a part it cannot see.
        level.setBlock(ORIGIN, NORTH, 3);
        level.setBlock(ORIGIN.offset(SIDE), NORTH, 3);
        MachineControllerEntity controller = new MachineControllerEntity(ORIGIN, NORTH);
        controller.setFoundMachine(machine);
        level.setBlockEntity(controller);
        return controller;
    }

    @Test
    void structureCheckWaitsForUnloadedPartsAndCosmeticChangesKeepTheMachine() {
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        MachineControllerEntity controller = machine(level);
        controller.onStructureFormed();
        controller.asyncCheckPattern();
        assertTrue(controller.isFormed());
        // With chunk loading off, even the ANY ingredient rejects the far position, so the check
        // above could not read that block and kept the machine formed.
        assertFalse(BlockIngredient.ANY.test(new BlockInWorld(level, ORIGIN.offset(FAR), false)));

        level.setBlock(ORIGIN.offset(FAR), Blocks.CACTUS.defaultBlockState(), 3);
        controller.asyncCheckPattern();
        assertTrue(controller.isFormed());
        // The check must release the pattern lock after it finishes, or later checks would block.
        assertFalse(((ReentrantLock) controller.getPatternLock()).isLocked());

        MachineProcessorCore core = new MachineProcessorCore(controller);
        // The recipe targets this controller's machine id, which ties the core to the formed
        // machine.
        core.setRecipe(new RecipeHolder<>(ResourceLocation.parse("kubejs:test"), new MachineRecipe(ResourceLocation.parse("kubejs:test_machine"), 100, 0)));
        controller.getProcessor().getCores().add(core);
        controller.onStructureFormed();
        // The world is updated before the controller is told of the change, so the controller sees
        // the same EAST state in the level.
        level.setBlock(ORIGIN.offset(SIDE), EAST, 3);
        controller.onBlockStateChanged(ORIGIN.offset(SIDE), EAST);
        // EAST is one of the side part's allowed states, so the change keeps the machine and the
        // core stays active.
        assertTrue(core.isActive());

        level.setBlock(ORIGIN.offset(SIDE), Blocks.STONE.defaultBlockState(), 3);
        controller.onBlockStateChanged(ORIGIN.offset(SIDE), Blocks.STONE.defaultBlockState());
        // Stone is not in the side part's list, so one change unforms the machine and stops the
        // core together.
        assertFalse(controller.isFormed());
        assertFalse(core.isActive());
    }

    @Test
    void componentLookupsStayOnTheCallingThread() {
        MachineControllerEntity controller = machine(new ServerLevel(new MinecraftServer(), Level.OVERWORLD));
        for (int i = 0; i < 256; i++) {
            // Each component's container is its index, so positions x 0..255 hold providers
            // 0..255.
            controller.getFoundComponentsMap().put(new BlockPos(i, 0, 0), Optional.of(new MachineComponent<>(IOType.INPUT, i)));
        }
        Set<Thread> threads = ConcurrentHashMap.newKeySet();
        // Rejects every component and records the thread that tested it, so the lookup has to test
        // all 256 components and comes back empty.
        IRequirement<MachineComponent<?>, Void> never = new IRequirement<>() {
            public IOType getMode() {
                return IOType.INPUT;
            }

            public boolean test(MachineComponent<?> component, ICraftingContext context) {
                threads.add(Thread.currentThread());
                return false;
            }
        };
        ComponentManager manager = new ComponentManager(controller);
        // The context is null because this requirement's test never reads it.
        assertTrue(manager.getComponent(never, null).isEmpty());
        // Only the test's own thread appears, so the manager did not hand any component test to
        // another thread.
        assertEquals(Set.of(Thread.currentThread()), threads);
        // The last listed component is 255, the last one put, so the list ends with the most
        // recent entry.
        assertEquals(255, manager.getFoundComponentsList().getLast().getContainerProvider());
    }
}
