// Stand-in for Industrial Foregoing's DissolutionChamberRecipe: the input item it dissolves.
package com.buuz135.industrial.recipe;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;

public record DissolutionChamberRecipe(Item input) implements Recipe<RecipeInput> {
    public static final RecipeType<DissolutionChamberRecipe> TYPE =
            RecipeType.simple(ResourceLocation.fromNamespaceAndPath("industrialforegoing", "dissolution_chamber"));

    public boolean matches(IItemHandler items) {
        return items.getStackInSlot(0).is(input);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return false;
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return false;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return null;
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
