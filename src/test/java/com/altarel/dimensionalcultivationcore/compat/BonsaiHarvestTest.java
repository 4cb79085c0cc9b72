/*
 * Checks the bonsai pot's loot and output rules. A helper builds a one-entry pool of two sticks
 * with constant rolls and bonus rolls, runs it through the loot helper with a given luck and
 * returns the count of each drop, so the tests can see how rolls and luck scale a harvest. A third
 * test checks that a harvest is taken only if all of its stacks fit the output together, and that
 * a refusal leaves the output untouched.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.davenonymous.bonsaitrees.blocks.BonsaiPotBlockEntity;
import com.davenonymous.bonsaitrees.blocks.BonsaiPotBlockProduction;
import com.davenonymous.bonsaitrees.lib.util.LootHelper;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BonsaiHarvestTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Rolls and bonus rolls are constant providers, and each roll yields the same two-stick entry,
     * so a returned count divided by two gives the number of rolls made.
     */
    private static List<Integer> counts(float rolls, float bonusRolls, float luck) {
        LootPool pool = new LootPool(List.of(new LootPoolSingletonContainer(new ItemStack(Items.STICK, 2))), context -> rolls, context -> bonusRolls);
        return LootHelper.getLootTableDrops(new LootTable(), List.of(pool), 0, null, new LootContext(Map.of(), luck))
                .stream().map(drop -> drop.stack().getCount()).toList();
    }

    @Test
    void luckAddsBonusRollsThatMultiplyTheDrop() {
        // Trace: rolls 2.5 floor to 2, bonus 1.5 times luck 3 gives 4.5, which floors to 4, so
        // there are 6 rolls of two sticks, merged into one stack of 12.
        assertEquals(List.of(2 * (2 + 4)), counts(2.5F, 1.5F, 3F));
    }

    @Test
    void aPoolWithoutRollsDropsNothingAndNegativeLuckTakesRollsAway() {
        // One roll plus one bonus roll times luck -1 leaves zero rolls, so no stack is dropped at
        // all, not even an empty one.
        assertEquals(List.of(), counts(1F, 1F, -1F));
    }

    @Test
    void aHarvestThatFitsOnlyPieceByPieceIsRefusedWhole() {
        BonsaiPotBlockEntity pot = new BonsaiPotBlockEntity(BlockPos.ZERO);
        ItemStackHandler output = pot.inventories.outputInventory;
        output.setStackInSlot(0, new ItemStack(Items.STICK, 60));
        BonsaiPotBlockProduction production = new BonsaiPotBlockProduction(pot);

        // Per the case name, each stack would fit on its own but not together; slot 0 must stay at
        // 60 and slot 1 empty afterwards, so the check must not insert partially before refusing.
        assertFalse(production.canInsertAllIntoOutput(List.of(new ItemStack(Items.IRON_INGOT, 64), new ItemStack(Items.STICK, 10))));
        assertEquals(60, output.getStackInSlot(0).getCount());
        assertTrue(output.getStackInSlot(1).isEmpty());
        // Four sticks top the 60-stick stack up to exactly 64, so the same ingots plus four sticks
        // fit.
        assertTrue(production.canInsertAllIntoOutput(List.of(new ItemStack(Items.IRON_INGOT, 64), new ItemStack(Items.STICK, 4))));
    }
}
