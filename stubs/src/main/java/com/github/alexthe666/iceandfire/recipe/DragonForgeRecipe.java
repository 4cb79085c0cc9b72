// Stand-in for Ice and Fire's DragonForgeRecipe: input, blood, result, dragon type and cook time of a forge recipe.
package com.github.alexthe666.iceandfire.recipe;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class DragonForgeRecipe implements Recipe<RecipeInput> {
    private final Ingredient input;
    private final Ingredient blood;
    private final ItemStack result;
    private final String dragonType;
    private final int cookTime;

    public DragonForgeRecipe(Ingredient input, Ingredient blood, ItemStack result, String dragonType, int cookTime) {
        this.input = input;
        this.blood = blood;
        this.result = result;
        this.dragonType = dragonType;
        this.cookTime = cookTime;
    }

    public Ingredient getInput() {
        return input;
    }

    public Ingredient getBlood() {
        return blood;
    }

    public ItemStack getResult() {
        return result;
    }

    public String getDragonType() {
        return dragonType;
    }

    public int getCookTime() {
        return cookTime;
    }

    @Override
    public boolean matches(RecipeInput in, Level level) {
        return input.test(in.getItem(0)) && blood.test(in.getItem(1));
    }

    @Override
    public ItemStack assemble(RecipeInput in, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        // Null in this stub, unlike Ice and Fire's recipe, which returns its registered
        // serializer.
        return null;
    }

    @Override
    public RecipeType<?> getType() {
        // Null in this stub, unlike Ice and Fire's recipe, which returns its registered recipe
        // type.
        return null;
    }
}
