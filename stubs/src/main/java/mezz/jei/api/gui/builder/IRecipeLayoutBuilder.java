// Stand-in for JEI's IRecipeLayoutBuilder: the slots a category places on a page.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);

    IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role);
}
