// Stand-in for Data Energistics' DataRipperReassemblerRecipe: matches when each item input finds a stack.
package com.fish_dan_.data_energistics.recipe.reassembler;

import appeng.api.stacks.GenericStack;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DataRipperReassemblerRecipe {
    private final NonNullList<DataRipperReassemblerIngredient> itemInputs;
    private final NonNullList<ItemStack> itemOutputs;
    private final List<GenericStack> fluidOutputs;
    private final GenericStack keyOutput;

    public DataRipperReassemblerRecipe(NonNullList<DataRipperReassemblerIngredient> itemInputs,
            NonNullList<ItemStack> itemOutputs, List<GenericStack> fluidOutputs, GenericStack keyOutput) {
        this.itemInputs = itemInputs;
        this.itemOutputs = itemOutputs;
        this.fluidOutputs = fluidOutputs;
        this.keyOutput = keyOutput;
    }

    public NonNullList<DataRipperReassemblerIngredient> getItemInputs() {
        return itemInputs;
    }

    public NonNullList<ItemStack> getItemOutputs() {
        return itemOutputs;
    }

    public List<GenericStack> getFluidOutputs() {
        return fluidOutputs;
    }

    public GenericStack getKeyOutput() {
        return keyOutput;
    }

    public boolean matches(DataRipperReassemblerRecipeInput input, Level level) {
        return itemInputs.stream().allMatch(in -> input.items().stream().anyMatch(in.ingredient()));
    }
}
