// Stand-in for Minecraft's LootPool: its entries, rolls and bonus rolls.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootPool(List<LootPoolSingletonContainer> entries, NumberProvider getRolls, NumberProvider getBonusRolls) {
}
