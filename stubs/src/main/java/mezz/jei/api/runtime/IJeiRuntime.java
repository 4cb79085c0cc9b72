// Stand-in for JEI's IJeiRuntime: only what this mod calls.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
    IIngredientListOverlay getIngredientListOverlay();

    IRecipesGui getRecipesGui();
}
