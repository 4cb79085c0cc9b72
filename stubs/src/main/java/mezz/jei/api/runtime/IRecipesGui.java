// Stand-in for JEI's IRecipesGui: the recipe screen.
package mezz.jei.api.runtime;

public interface IRecipesGui {
}
