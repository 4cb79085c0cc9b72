// Stand-in for Minecraft's NumberProvider: a number given a loot context.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

@FunctionalInterface
public interface NumberProvider {
    float getFloat(LootContext context);
}
