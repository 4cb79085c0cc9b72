// Stand-in for JEI's ITypedIngredient: an ingredient with its kind (nothing of it is read).
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
}
