// Stand-in for Ice and Fire's DragonForgeRecipe: input, blood, result and dragon type of a forge recipe.
package com.github.alexthe666.iceandfire.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class DragonForgeRecipe {
    private final Ingredient input;
    private final Ingredient blood;
    private final ItemStack result;
    private final String dragonType;

    public DragonForgeRecipe(Ingredient input, Ingredient blood, ItemStack result, String dragonType) {
        this.input = input;
        this.blood = blood;
        this.result = result;
        this.dragonType = dragonType;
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
}
