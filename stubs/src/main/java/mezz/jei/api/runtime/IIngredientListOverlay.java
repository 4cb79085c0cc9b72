// Stand-in for JEI's IIngredientListOverlay: only what this mod calls.
package mezz.jei.api.runtime;

public interface IIngredientListOverlay {
    boolean hasKeyboardFocus();
}
