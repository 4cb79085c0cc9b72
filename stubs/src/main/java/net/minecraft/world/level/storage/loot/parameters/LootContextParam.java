// Stand-in for Minecraft's LootContextParam: the key of one loot parameter.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParam<T>(ResourceLocation name) {
}
