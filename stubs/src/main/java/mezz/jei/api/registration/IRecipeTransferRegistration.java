// Stand-in for JEI's IRecipeTransferRegistration: only what the mods call.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.transfer.IUniversalRecipeTransferHandler;

public interface IRecipeTransferRegistration {
    void addUniversalRecipeTransferHandler(IUniversalRecipeTransferHandler<?> handler);
}
