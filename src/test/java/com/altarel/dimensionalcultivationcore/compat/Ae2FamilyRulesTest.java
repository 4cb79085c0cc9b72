/*
 * Checks two rules through their results: a poll gate that decides for each server object and tick
 * whether config should be polled, and an admission check that decides whether a reassembler
 * machine takes a pattern's inputs, given its parallel setting and the items already in its
 * storage. Each test builds its own objects, so the only shared setup is the one-time boot.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.KeyCounter;
import com.fish_dan_.data_energistics.blockentity.machine.DataRipperReassemblerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Ae2FamilyRulesTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @Test
    void pollGatePollsEveryTenTicksAndAtOnceOnANewServerOrEarlierTick() {
        ConfigPollGate gate = new ConfigPollGate();
        Object server = new Object();
        // Trace: the first call for a server polls at tick 100; 109 is less than ten ticks later
        // and is skipped; 110 is exactly ten later and polls; 105 is earlier than the last poll,
        // which also polls at once.
        assertTrue(gate.shouldPoll(server, 100));
        assertFalse(gate.shouldPoll(server, 109));
        assertTrue(gate.shouldPoll(server, 110));
        assertTrue(gate.shouldPoll(server, 105));
        Object next = new Object();
        // A different server object polls at once whatever the tick, and its own ten-tick window
        // then starts, so 107 is refused.
        assertTrue(gate.shouldPoll(next, 106));
        assertFalse(gate.shouldPoll(next, 107));
    }

    @Test
    void admissionCountsQueuedJobsAgainstParallel() {
        DataRipperReassemblerBlockEntity machine =
                new DataRipperReassemblerBlockEntity(BlockPos.ZERO, Blocks.STONE.defaultBlockState());
        machine.setParallel(3);
        machine.getStorageInventory().setStackInSlot(0, new ItemStack(Items.STICK, 5));
        machine.getStorageInventory().setStackInSlot(1, new ItemStack(Items.IRON_INGOT, 7));
        KeyCounter inputs = new KeyCounter();
        inputs.add(AEItemKey.of(Items.STICK), 2);
        inputs.add(AEItemKey.of(Items.IRON_INGOT), 3);
        // Read as whole batches of two sticks and three ingots, 5 sticks and 7 ingots make two
        // queued jobs, below the parallel of 3, so one more is admitted.
        assertTrue(ReassemblerPatternAdmission.accepts(machine, new KeyCounter[] {inputs}));
        machine.getStorageInventory().setStackInSlot(0, new ItemStack(Items.STICK, 6));
        machine.getStorageInventory().setStackInSlot(1, new ItemStack(Items.IRON_INGOT, 9));
        // Six sticks and nine ingots make three full batches, which reaches the parallel of 3, so
        // the same inputs are refused.
        assertFalse(ReassemblerPatternAdmission.accepts(machine, new KeyCounter[] {inputs}));
        // An empty input counter is refused too, while storage still holds three batches.
        assertFalse(ReassemblerPatternAdmission.accepts(machine, new KeyCounter[] {new KeyCounter()}));
    }
}
