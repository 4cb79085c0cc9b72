// Stand-in for Modular Machinery Reborn's MachineProcessorCore: one recipe in progress, paid with energy from
// the controller's energy input hatches each tick.
package es.degrassi.mmreborn.common.manager.crafting;

import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.machine.MachineComponent;

import java.util.Optional;

import net.minecraft.world.item.crafting.RecipeHolder;

public class MachineProcessorCore {
    private final MachineControllerEntity tile;
    private RecipeHolder<MachineRecipe> currentRecipe;
    private float recipeProgressTime;

    public MachineProcessorCore(MachineControllerEntity tile) {
        this.tile = tile;
    }

    public boolean isActive() {
        return currentRecipe != null;
    }

    public RecipeHolder<MachineRecipe> getCurrentRecipe() {
        return currentRecipe;
    }

    public float getRecipeProgressTime() {
        return recipeProgressTime;
    }

    public void setRecipe(RecipeHolder<MachineRecipe> recipe) {
        currentRecipe = recipe;
        recipeProgressTime = 0;
    }

    public void reset() {
        currentRecipe = null;
        recipeProgressTime = 0;
    }

    /** Pays this tick's energy from the first input hatch holding enough, then progresses; a finished recipe resets. */
    public void tick() {
        if (currentRecipe == null) return;
        int energy = currentRecipe.value().energyPerTick();
        for (Optional<MachineComponent<?>> component : tile.getFoundComponentsMap().values()) {
            if (energy > 0 && component.orElse(null) instanceof MachineComponent<?> found && found.getIOType().isInput()
                    && found.getContainerProvider() instanceof EnergyHatchEntity hatch && hatch.extractEnergy(energy, true) == energy) {
                energy -= hatch.extractEnergy(energy, false);
            }
        }
        if (energy > 0) return;
        if (++recipeProgressTime >= currentRecipe.value().getRecipeTotalTickTime()) reset();
    }
}
