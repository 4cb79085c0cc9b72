// Stand-in for Industrial Foregoing's DissolutionChamberRecipe: the input item it dissolves; the machine, not a crafting grid, matches it.
package com.buuz135.industrial.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.items.IItemHandler;

public record DissolutionChamberRecipe(Item input) implements Recipe<RecipeInput> {
    public static final RecipeType<DissolutionChamberRecipe> TYPE =
            RecipeType.simple(ResourceLocation.fromNamespaceAndPath("industrialforegoing", "dissolution_chamber"));

    public boolean matches(IItemHandler items) {
        return items.getStackInSlot(0).is(input);
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
