/*
 * Exercises DataRipperBatchTickable.advanceAdditionalTicks on Modular Machinery controllers.
 * Within one pass every extra tick progresses the recipe and draws energy, but a hatch linked to
 * that controller sends a single energy packet at the end, while an unlinked hatch sends one per
 * tick. A pass stops once nothing progresses or the controller is paused or unformed, and a pass
 * nested inside another does not end the outer one. A static level, a position counter and the
 * SENT packet list are shared by all tests, so SENT is cleared before each test and again after
 * setup.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fish_dan_.data_energistics.common.acceleration.DataRipperBatchTickable;
import es.degrassi.mmreborn.common.block.BlockEnergyInputHatch;
import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;
import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.EnergyInputHatchEntity;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.manager.crafting.MachineProcessorCore;
import es.degrassi.mmreborn.common.network.server.SUpdateEnergyPacket;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MmrAccelerationTest {
    private static ServerLevel level;
    /**
     * Moves along x by 16 for each controller built, so controllers from every test occupy
     * separate positions in the shared level.
     */
    private static int next;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
    }

    @BeforeEach
    void clearSent() {
        PacketDistributor.SENT.clear();
    }

    /** A formed controller with one energy input hatch holding 100 FE, linked to it when asked. */
    private static MachineControllerEntity controller(boolean linked) {
        // The first controller lands at x = 16, the next at x = 32, and so on; its hatch sits
        // directly above it.
        BlockPos pos = new BlockPos(next += 16, 64, 0);
        BlockState state = BlockRegistration.CONTROLLER.get().defaultBlockState();
        level.setBlock(pos, state, 3);
        MachineControllerEntity controller = new MachineControllerEntity(pos, state);
        level.setBlockEntity(controller);
        controller.setFormed(true);
        EnergyInputHatchEntity hatch = new EnergyInputHatchEntity(pos.above(), new BlockEnergyInputHatch(EnergyHatchSize.ULTIMATE).defaultBlockState());
        level.setBlockEntity(hatch);
        hatch.setCurrentEnergy(100);
        // Only a linked hatch lists the controller's position, which decides whether its energy
        // sync is deferred to the end of the pass.
        if (linked) hatch.getControllerPosSet().add(pos);
        controller.getFoundComponentsMap().put(hatch.getBlockPos(), Optional.of(new MachineComponent<>(IOType.INPUT, hatch)));
        // Drops packets sent during setup so the assertions count only those sent by the pass.
        PacketDistributor.SENT.clear();
        return controller;
    }

    private static MachineProcessorCore core(MachineControllerEntity controller, MachineProcessorCore core, int ticks) {
        // The recipe lasts the given number of ticks; the tests' numbers show 2 FE drawn per
        // processed tick, for example 5 ticks taking 100 FE down to 90.
        core.setRecipe(new RecipeHolder<>(ResourceLocation.parse("kubejs:test"), new MachineRecipe(ResourceLocation.parse("kubejs:machine"), ticks, 2)));
        controller.getProcessor().getCores().add(core);
        return core;
    }

    private static EnergyInputHatchEntity hatch(MachineControllerEntity controller) {
        return (EnergyInputHatchEntity) level.getBlockEntity(controller.getBlockPos().above());
    }

    @Test
    void batchAdvanceGivesEveryTickAndOneHatchSyncAtTheEnd() {
        MachineControllerEntity controller = controller(true);
        MachineProcessorCore core = core(controller, new MachineProcessorCore(controller), 100);
        ((DataRipperBatchTickable) controller).advanceAdditionalTicks(5);
        // Five ticks give progress 5.0 and 5 × 2 = 10 FE drawn, and exactly one packet carries the
        // final value 90.
        assertEquals(5.0F, core.getRecipeProgressTime());
        assertEquals(90, hatch(controller).getCurrentEnergy());
        assertEquals(List.of(new SUpdateEnergyPacket(controller.getBlockPos().above(), 90)), PacketDistributor.SENT);
    }

    @Test
    void passStopsWhenNothingProgressesOrTheControllerPauses() {
        MachineControllerEntity finishing = controller(true);
        MachineProcessorCore core = core(finishing, new MachineProcessorCore(finishing), 3);
        ((DataRipperBatchTickable) finishing).advanceAdditionalTicks(10);
        assertFalse(core.isActive());
        assertEquals(94, hatch(finishing).getCurrentEnergy());

        MachineControllerEntity paused = controller(true);
        core = core(paused, new MachineProcessorCore(paused), 100);
        // A paused controller gets one tick of progress and then the pass stops.
        paused.setPaused(true);
        ((DataRipperBatchTickable) paused).advanceAdditionalTicks(10);
        assertEquals(1.0F, core.getRecipeProgressTime());

        MachineControllerEntity unformed = controller(true);
        core = core(unformed, new MachineProcessorCore(unformed), 100);
        // An unformed controller gets no progress at all.
        unformed.setFormed(false);
        ((DataRipperBatchTickable) unformed).advanceAdditionalTicks(10);
        assertEquals(0.0F, core.getRecipeProgressTime());
    }

    @Test
    void hatchesNotLinkedToThePassControllerSyncAtOnce() {
        MachineControllerEntity controller = controller(false);
        core(controller, new MachineProcessorCore(controller), 100);
        ((DataRipperBatchTickable) controller).advanceAdditionalTicks(3);
        // An unlinked hatch syncs at once on every tick, so 3 ticks send 3 packets.
        assertEquals(3, PacketDistributor.SENT.size());
    }

    @Test
    void nestedPassLeavesTheOuterPassRunning() {
        MachineControllerEntity inner = controller(true);
        MachineProcessorCore innerCore = core(inner, new MachineProcessorCore(inner), 100);
        MachineControllerEntity outer = controller(true);
        // Each outer tick first runs a 2-tick pass on the inner controller, then its own tick; 4
        // outer ticks must give 4.0 outer progress and 8.0 inner progress, showing the inner pass
        // ending does not stop the outer one.
        MachineProcessorCore outerCore = core(outer, new MachineProcessorCore(outer) {
            @Override
            public void tick() {
                ((DataRipperBatchTickable) inner).advanceAdditionalTicks(2);
                super.tick();
            }
        }, 100);
        ((DataRipperBatchTickable) outer).advanceAdditionalTicks(4);
        assertEquals(4.0F, outerCore.getRecipeProgressTime());
        assertEquals(8.0F, innerCore.getRecipeProgressTime());
    }
}
