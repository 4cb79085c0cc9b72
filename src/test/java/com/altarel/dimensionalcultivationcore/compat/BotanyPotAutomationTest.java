/*
 * Drives a botany pot through server ticks and hand harvests to check its automation. Before each
 * test a fresh seeded server level hosts a new pot, and tick() advances the level and then the
 * pot. The tests check how often a seed comes back into slot 3, how many seeds a hand harvest
 * drops, the efficiency of an empty tool, and how output slots export to an item handler in the
 * block below.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.darkhax.botanypots.common.impl.Helpers;
import net.darkhax.botanypots.common.impl.block.BotanyPotBlock;
import net.darkhax.botanypots.common.impl.block.entity.BotanyPotBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BotanyPotAutomationTest {
    /**
     * Fixed position; the export test relies on POS.below() holding the receiving block.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static Item seeds;
    private ServerLevel level;
    private BotanyPotBlockEntity pot;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        // Registered once for the class, so seed stacks are a distinct item from the sticks and
        // ingots used as other drops.
        seeds = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("test", "wheat_seeds"), new Item(new Item.Properties()));
    }

    @BeforeEach
    void pot() {
        level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        // A fixed seed makes the 3000-tick count repeatable, so the range check below can't fail
        // by chance from run to run.
        level.random.setSeed(7);
        pot = new BotanyPotBlockEntity(POS);
        level.setBlockEntity(pot);
    }

    private void tick() {
        level.tick(() -> true);
        BotanyPotBlockEntity.tickPot(level, POS, null, pot);
    }

    @Test
    void seedReturnsDropAboutOnePercentOfTicksAndAtMostOncePerTick() {
        // Slot 1 holds the seed and the harvest list holds two seed stacks; slot 3 collects
        // returned seeds.
        pot.setItem(1, new ItemStack(seeds));
        pot.harvest.add(new ItemStack(seeds, 2));
        pot.harvest.add(new ItemStack(seeds, 1));
        int before = 0;
        for (int i = 0; i < 3000; i++) {
            tick();
            int now = pot.getItem(3).getCount();
            // Slot 3 may grow by at most one per tick, however many seed stacks the harvest list
            // holds.
            assertTrue(now - before <= 1);
            before = now;
        }
        // About one percent of 3000 ticks is 30; the check allows 15 to 45 around that.
        assertTrue(before >= 15 && before <= 45, "seed returns: " + before);
    }

    @Test
    void aHandHarvestDropsOtherItemsButAtMostOneSeedPerTick() {
        pot.setItem(1, new ItemStack(seeds));
        // Reseeded so the fifty hand harvests draw repeatable random numbers.
        level.random.setSeed(1);
        for (int i = 0; i < 50; i++) {
            // Calls the pot's use-item callback directly, fifty times, each with a three-seed
            // stack, then once with three sticks.
            BotanyPotBlock.lambda$useItemOn$1(level, POS, new ItemStack(seeds, 3));
        }
        BotanyPotBlock.lambda$useItemOn$1(level, POS, new ItemStack(Items.STICK, 3));
        var drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(2));
        // At most two item entities are allowed: the stick drop and at most one seed drop.
        assertTrue(drops.size() <= 2);
        assertTrue(drops.stream().anyMatch(drop -> drop.getItem().is(Items.STICK)));
    }

    @Test
    void anEmptyToolHasNoEfficiency() {
        // An empty stack scores 0, while a plain stick scores the neutral 1.
        assertEquals(0F, Helpers.efficiencyModifier(level.registryAccess(), ItemStack.EMPTY));
        assertEquals(1F, Helpers.efficiencyModifier(level.registryAccess(), new ItemStack(Items.STICK)));
    }

    @Test
    void exportStacksThroughTheCapabilityBelowAndSkipsUnchangedWrites() {
        Block chest = new Block(BlockBehaviour.Properties.of());
        ItemStackHandler below = new ItemStackHandler(2);
        below.setStackInSlot(1, new ItemStack(Items.IRON_INGOT, 5));
        // Makes the item handler capability of the new block resolve to the below handler, so the
        // pot finds it when it looks under itself.
        new RegisterCapabilitiesEvent().registerBlock(Capabilities.ItemHandler.BLOCK, (l, p, s, be, side) -> below, chest);
        level.setBlock(POS.below(), chest.defaultBlockState(), 3);
        pot.setItem(3, new ItemStack(Items.IRON_INGOT, 3));
        ItemStack stuck = new ItemStack(Items.STICK, 64);
        pot.setItem(4, stuck);
        // Slot 0 below is full of coal, so exported ingots can only merge into slot 1.
        below.setStackInSlot(0, new ItemStack(Items.COAL, 64));

        tick();
        // Five ingots plus the pot's three give 8 in slot 1, and slot 3 of the pot is emptied.
        assertEquals(8, below.getStackInSlot(1).getCount());
        assertTrue(pot.getItem(3).isEmpty());
        // The 64 sticks fit nowhere below, so slot 4 must hold the very same stack object: a move
        // that changes nothing is not written back.
        assertSame(stuck, pot.getItem(4));
    }
}
