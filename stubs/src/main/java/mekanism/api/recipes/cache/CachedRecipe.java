// Stand-in for Mekanism's CachedRecipe: a recipe in use by a machine, with its operating ticks.
package mekanism.api.recipes.cache;

public class CachedRecipe<RECIPE> {
    private int operatingTicks;

    public void loadSavedOperatingTicks(int ticks) {
        operatingTicks = ticks;
    }

    public int getOperatingTicks() {
        return operatingTicks;
    }
}
