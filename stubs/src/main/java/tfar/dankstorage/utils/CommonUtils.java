// Stand-in for Dank Storage's CommonUtils: the reversible crafting recipes of a grid size, those whose result
// crafts back, alone in the grid, into their one ingredient (nine nuggets and an ingot).
package tfar.dankstorage.utils;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static List<CraftingRecipe> findReversibles(ServerLevel world, int size) {
        List<CraftingRecipe> all = world.getRecipeManager().getAllRecipesFor(RecipeType.CRAFTING).stream().map(RecipeHolder::value).toList();
        List<CraftingRecipe> reversibles = new ArrayList<>();
        for (CraftingRecipe recipe : all) {
            NonNullList<Ingredient> ingredients = recipe.getIngredients();
            ItemStack result = recipe.getResultItem(world.registryAccess());
            if (ingredients.size() == size * size && ingredients.getFirst().getItems().length > 0 && all.stream().anyMatch(back ->
                    back.getIngredients().size() == 1 && back.getIngredients().getFirst().test(result)
                            && ingredients.getFirst().test(back.getResultItem(world.registryAccess())))) {
                reversibles.add(recipe);
            }
        }
        return reversibles;
    }
}
