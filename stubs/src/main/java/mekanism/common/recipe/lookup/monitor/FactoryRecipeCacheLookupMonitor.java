// Stand-in for Mekanism's FactoryRecipeCacheLookupMonitor: the recipe cache of one factory process.
package mekanism.common.recipe.lookup.monitor;

import mekanism.api.recipes.MekanismRecipe;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;

public class FactoryRecipeCacheLookupMonitor<RECIPE extends MekanismRecipe<?>> extends RecipeCacheLookupMonitor<RECIPE> {
    public FactoryRecipeCacheLookupMonitor(IRecipeLookupHandler<RECIPE> handler, int cacheIndex) {
        super(handler, cacheIndex);
    }

    @Override
    public void updateCachedRecipe(RECIPE recipe) {
        super.updateCachedRecipe(recipe);
    }
}
