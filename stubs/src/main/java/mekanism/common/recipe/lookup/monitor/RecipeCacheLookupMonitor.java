// Stand-in for Mekanism's RecipeCacheLookupMonitor: holds a machine's cached recipe for one cache index.
package mekanism.common.recipe.lookup.monitor;

import mekanism.api.recipes.MekanismRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;

public class RecipeCacheLookupMonitor<RECIPE extends MekanismRecipe<?>> {
    protected final IRecipeLookupHandler<RECIPE> handler;
    protected final int cacheIndex;
    protected CachedRecipe<RECIPE> cachedRecipe;

    public RecipeCacheLookupMonitor(IRecipeLookupHandler<RECIPE> handler, int cacheIndex) {
        this.handler = handler;
        this.cacheIndex = cacheIndex;
    }

    public void updateCachedRecipe(RECIPE recipe) {
        cachedRecipe = handler.createNewCachedRecipe(recipe, cacheIndex);
    }

    protected void loadSavedData(CachedRecipe<RECIPE> cached, int cacheIndex) {
        cached.loadSavedOperatingTicks(handler.getSavedOperatingTicks(cacheIndex));
    }

    /**
     * Ignores the index here; Mekanism's monitor gives null for an index other than its own.
     */
    public CachedRecipe<RECIPE> getCachedRecipe(int cacheIndex) {
        return cachedRecipe;
    }
}
