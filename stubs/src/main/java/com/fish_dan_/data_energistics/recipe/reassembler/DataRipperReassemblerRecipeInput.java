// Stand-in for Data Energistics' DataRipperReassemblerRecipeInput: the stacks in the machine.
package com.fish_dan_.data_energistics.recipe.reassembler;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record DataRipperReassemblerRecipeInput(List<ItemStack> items) {
}
