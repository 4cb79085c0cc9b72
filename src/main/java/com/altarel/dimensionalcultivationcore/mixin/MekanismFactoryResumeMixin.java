/*
 * Makes the factory recipe cache monitor reload saved data the first time it creates an
 * ItemStackConstantChemicalToObjectCachedRecipe. A HEAD hook on updateCachedRecipe records whether
 * the cache was empty beforehand. A RETURN hook acts on that flag and then clears it, so the two
 * hooks must run as a pair on the same call.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import mekanism.api.recipes.MekanismRecipe;
import mekanism.api.recipes.cache.ItemStackConstantChemicalToObjectCachedRecipe;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;
import mekanism.common.recipe.lookup.monitor.FactoryRecipeCacheLookupMonitor;
import mekanism.common.recipe.lookup.monitor.RecipeCacheLookupMonitor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FactoryRecipeCacheLookupMonitor.class, remap = false)
public abstract class MekanismFactoryResumeMixin<R extends MekanismRecipe<?>> extends RecipeCacheLookupMonitor<R> {
    /**
     * Holds meaning only between the paired HEAD and RETURN hooks of a single updateCachedRecipe
     * call.
     */
    @Unique
    private boolean dc$initialCache;

    /**
     * Needed only to satisfy extending the superclass; mixin constructors are not merged into the
     * target.
     */
    protected MekanismFactoryResumeMixin(IRecipeLookupHandler<R> handler, int cacheIndex) {
        super(handler, cacheIndex);
    }

    @Inject(method = "updateCachedRecipe", at = @At("HEAD"))
    private void dc$rememberInitialCache(R recipe, CallbackInfo ci) {
        dc$initialCache = cachedRecipe == null;
    }

    @Inject(method = "updateCachedRecipe", at = @At("RETURN"))
    private void dc$restorePaidProgress(R recipe, CallbackInfo ci) {
        if (dc$initialCache && cachedRecipe instanceof ItemStackConstantChemicalToObjectCachedRecipe) {
            // Loads the saved data for this monitor's cache index into the newly built cached
            // recipe.
            loadSavedData(cachedRecipe, cacheIndex);
        }
        // Cleared so a later call that replaces an existing cache does not reuse a stale true.
        dc$initialCache = false;
    }
}
