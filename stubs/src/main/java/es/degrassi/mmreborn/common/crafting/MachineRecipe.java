// Stand-in for Modular Machinery Reborn's MachineRecipe: its machine, duration and energy per tick; a machine, not a crafting grid, runs it.
package es.degrassi.mmreborn.common.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;

public record MachineRecipe(ResourceLocation getOwningMachineIdentifier, int getRecipeTotalTickTime, int energyPerTick)
        implements Recipe<RecipeInput> {
    public static final RecipeType<MachineRecipe> TYPE = RecipeType.simple(ResourceLocation.parse("modular_machinery_reborn:machine"));

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
