// Stand-in for Mekanism's IRecipeLookupHandler: the machine side of a recipe cache.
package mekanism.common.recipe.lookup;

import mekanism.api.recipes.cache.CachedRecipe;

public interface IRecipeLookupHandler<RECIPE> {
    CachedRecipe<RECIPE> createNewCachedRecipe(RECIPE recipe, int cacheIndex);

    default int getSavedOperatingTicks(int cacheIndex) {
        return 0;
    }
}
