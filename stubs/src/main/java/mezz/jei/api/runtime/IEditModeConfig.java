// Stand-in for JEI's IEditModeConfig: the ingredients the player hid; only what this mod calls.
package mezz.jei.api.runtime;

import mezz.jei.api.ingredients.ITypedIngredient;

public interface IEditModeConfig {
    enum HideMode {
        SINGLE, WILDCARD
    }

    <V> void showIngredientUsingConfigFile(ITypedIngredient<V> ingredient, HideMode mode);

    <V> boolean isIngredientHiddenUsingConfigFile(ITypedIngredient<V> ingredient);
}
