// Stand-in for Minecraft's ShapedRecipe: a width-by-height grid of ingredients and its result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }

    /**
     * Only the exact, unmirrored layout matches here; Minecraft also accepts the horizontally
     * mirrored pattern.
     */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        if (input.width() != width || input.height() != height) {
            return false;
        }
        for (int i = 0; i < ingredients.size(); i++) {
            if (!ingredients.get(i).test(input.getItem(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    /**
     * Fixed MISC here; Minecraft keeps each recipe's category.
     */
    @Override
    public CraftingBookCategory category() {
        return CraftingBookCategory.MISC;
    }
}
