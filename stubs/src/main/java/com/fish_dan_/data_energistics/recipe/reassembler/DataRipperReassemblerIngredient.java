// Stand-in for Data Energistics' DataRipperReassemblerIngredient: only what this mod calls.
package com.fish_dan_.data_energistics.recipe.reassembler;

import net.minecraft.world.item.crafting.Ingredient;

public record DataRipperReassemblerIngredient(Ingredient ingredient) {
}
