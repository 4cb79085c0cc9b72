// Stand-in for Mekanism's ItemStackConstantChemicalToObjectCachedRecipe: the cached recipe of an item and a
// constantly used chemical (factories of injecting, purifying, infusing).
package mekanism.api.recipes.cache;

public class ItemStackConstantChemicalToObjectCachedRecipe<RECIPE> extends CachedRecipe<RECIPE> {
}
