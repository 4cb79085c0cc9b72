// Stand-in for Mekanism's MekanismRecipe: the base of Mekanism's recipes.
package mekanism.api.recipes;

public abstract class MekanismRecipe<INPUT> {
}
