// Stand-in for Bonsai Trees' LootHelper: the drops of a loot table's pools: one stack per entry of each pool that rolls.
package com.davenonymous.bonsaitrees.lib.util;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;

public final class LootHelper {
    private LootHelper() {
    }

    public static List<LootTableDrop> getLootTableDrops(LootTable table, List<LootPool> pools, int depth, ServerLevel level, LootContext context) {
        List<LootTableDrop> drops = new ArrayList<>();
        for (LootPool pool : pools) {
            int poolRolls = (int) Math.floor(pool.getRolls().getFloat(context));
            if (poolRolls <= 0) {
                continue;
            }
            for (LootPoolSingletonContainer entry : pool.entries()) {
                entry.createItemStack(stack -> drops.add(new LootTableDrop(stack)), context);
            }
        }
        return drops;
    }

    public record LootTableDrop(ItemStack stack) {
    }
}
