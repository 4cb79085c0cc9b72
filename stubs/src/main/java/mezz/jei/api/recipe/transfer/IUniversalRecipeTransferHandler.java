// Stand-in for JEI's IUniversalRecipeTransferHandler: a handler that moves any recipe into a menu (none is run here).
package mezz.jei.api.recipe.transfer;

public interface IUniversalRecipeTransferHandler<C> {
}
