/*
 * An immutable snapshot of one dragon forge recipe for JEI; cookTime is in ticks, which the
 * category turns into seconds.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record DragonForgeJeiRecipe(
        ResourceLocation id,
        List<ItemStack> inputs,
        List<ItemStack> bloods,
        ItemStack output,
        String dragonType,
        int cookTime) {
}
