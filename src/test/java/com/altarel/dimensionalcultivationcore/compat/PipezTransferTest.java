/*
 * Checks one tick of item pipe transfer to one-slot destinations attached to the pipe's upward
 * side. The source has two slots holding 10 iron ingots and 5 sticks. The pipe method resets the
 * pipe and source before each test. Each test adds destinations with connect and sets the side's
 * filters, mode, rate or round-robin fields directly, then ticks ItemPipeType once. The assertions
 * cover routing by filter, round-robin turns and the saved index, partial acceptance by a fuller
 * destination, and blacklist filtering.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.maxhenkel.pipez.Filter;
import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;
import de.maxhenkel.pipez.blocks.tileentity.PipeTileEntity.Connection;
import de.maxhenkel.pipez.blocks.tileentity.UpgradeTileEntity.FilterMode;
import de.maxhenkel.pipez.blocks.tileentity.types.ItemPipeType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PipezTransferTest {
    private static final BlockPos A = new BlockPos(1, 0, 0);
    private static final BlockPos B = new BlockPos(2, 0, 0);
    /**
     * Fresh for each test; the pipe method rebuilds the side, its source and its connections
     * before every test.
     */
    private PipeLogicTileEntity pipe;
    private PipeLogicTileEntity.Side side;
    private ItemStackHandler source;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @BeforeEach
    void pipe() {
        pipe = new PipeLogicTileEntity(BlockPos.ZERO);
        pipe.setLevel(new ServerLevel(new MinecraftServer(), Level.OVERWORLD));
        side = pipe.side(Direction.UP);
        // The side's source is the same handler kept in the field, so tests can read what was left
        // behind.
        side.source = source = handler(2, 64);
        source.setStackInSlot(0, new ItemStack(Items.IRON_INGOT, 10));
        source.setStackInSlot(1, new ItemStack(Items.STICK, 5));
    }

    /**
     * Every slot reports the same fixed limit, which lets a test make a destination accept fewer
     * items than offered.
     */
    private static ItemStackHandler handler(int slots, int limit) {
        return new ItemStackHandler(slots) {
            @Override
            public int getSlotLimit(int slot) {
                return limit;
            }
        };
    }

    /**
     * Appends a one-slot destination at pos to the side's connections, in call order, and returns
     * it for checks.
     */
    private ItemStackHandler connect(BlockPos pos, int limit) {
        ItemStackHandler destination = handler(1, limit);
        side.connections.add(new Connection(pos, destination));
        return destination;
    }

    @Test
    void filtersSendEachItemToItsConnectionWithNoneLost() {
        ItemStackHandler a = connect(A, 64);
        ItemStackHandler b = connect(B, 64);
        // Two iron filters with different flags, one per connection. All 10 ingots reach A, all 5
        // sticks reach B, and the source ends empty.
        side.filters.add(new Filter<>(Items.IRON_INGOT, A, false));
        side.filters.add(new Filter<>(Items.IRON_INGOT, B, true));
        new ItemPipeType().tick(pipe);
        assertEquals(10, a.getStackInSlot(0).getCount());
        assertEquals(Items.STICK, b.getStackInSlot(0).getItem());
        assertEquals(5, b.getStackInSlot(0).getCount());
        assertEquals(0, source.getStackInSlot(0).getCount() + source.getStackInSlot(1).getCount());
    }

    @Test
    void roundRobinMovesOneItemPerTurnAndSavesTheNextConnection() {
        // Rate 2 across three connections with a saved index of 4. The stored 4 starts at
        // connection 1 (4 mod 3), so the second and third connections get one ingot each and the
        // first gets none. Two ingots leave the source, and the index is saved as 0, the
        // connection after the last one served.
        side.roundRobin = true;
        side.rate = 2;
        side.roundRobinIndex = 4;
        ItemStackHandler[] destinations = {connect(A, 64), connect(B, 64), connect(B.above(), 64)};
        new ItemPipeType().tick(pipe);
        assertEquals(0, destinations[0].getStackInSlot(0).getCount());
        assertEquals(1, destinations[1].getStackInSlot(0).getCount());
        assertEquals(1, destinations[2].getStackInSlot(0).getCount());
        assertEquals(8, source.getStackInSlot(0).getCount());
        assertEquals(0, side.roundRobinIndex);
    }

    @Test
    void aFullerDestinationTakesOnlyWhatFitsAndTheSourceKeepsTheRest() {
        ItemStackHandler a = connect(A, 4);
        // With rate 6 but a slot limit of 4, A takes 4 ingots and 6 stay in the source. The sticks
        // in slot 1 are not moved.
        side.rate = 6;
        new ItemPipeType().tick(pipe);
        assertEquals(4, a.getStackInSlot(0).getCount());
        assertEquals(6, source.getStackInSlot(0).getCount());
        assertEquals(5, source.getStackInSlot(1).getCount());
    }

    @Test
    void blacklistModeKeepsMatchingItemsBack() {
        ItemStackHandler a = connect(A, 64);
        // In blacklist mode, an iron filter with no position holds the ingots back. A receives the
        // sticks, and all 10 ingots stay in the source.
        side.mode = FilterMode.BLACKLIST;
        side.filters.add(new Filter<>(Items.IRON_INGOT, null, false));
        new ItemPipeType().tick(pipe);
        assertEquals(Items.STICK, a.getStackInSlot(0).getItem());
        assertEquals(10, source.getStackInSlot(0).getCount());
    }
}
