// Stand-in for Modular Machinery Reborn's RecipeRequirement: a requirement of a recipe with the chance it applies.
package es.degrassi.mmreborn.api.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.common.machine.MachineComponent;

import net.minecraft.util.RandomSource;

public record RecipeRequirement<C extends MachineComponent<?>, X, T extends IRequirement<C, X>>(T requirement, float chance) {
    /** Skipped when the roll misses the chance. */
    public boolean shouldSkip(RandomSource random, ICraftingContext context) {
        return random.nextFloat() > chance;
    }
}
