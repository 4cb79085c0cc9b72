// Stand-in for Mystical Agriculture's IEnchanterRecipe: an enchanting recipe of two inputs and an item.
package com.blakebr0.mysticalagriculture.api.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public interface IEnchanterRecipe {
    /** The highest enchantment level the inputs give. */
    int getMaxResultEnchantmentLevel(RecipeInput input);

    /** The item enchanted at the level; empty at level 0. */
    ItemStack assemble(RecipeInput input, int level);
}
