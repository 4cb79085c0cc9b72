// Stand-in for JEI's RecipeIngredientRole: what an ingredient slot is for.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, RENDER_ONLY
}
