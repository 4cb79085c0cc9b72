// Stand-in for JEI's IIngredientManager: only what this mod calls.
package mezz.jei.api.runtime;

import java.util.Collection;
import java.util.Optional;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;

public interface IIngredientManager {
    <V> IIngredientHelper<V> getIngredientHelper(IIngredientType<V> type);

    <V> Optional<V> getIngredientByUid(IIngredientType<V> type, String uid);

    <V> Optional<ITypedIngredient<V>> createTypedIngredient(IIngredientType<V> type, V ingredient);

    <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients);
}
