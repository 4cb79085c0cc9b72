// Stand-in for Modular Machinery Reborn's MachineRecipe: its machine, duration and energy per tick.
package es.degrassi.mmreborn.common.crafting;

import net.minecraft.resources.ResourceLocation;

public record MachineRecipe(ResourceLocation getOwningMachineIdentifier, int getRecipeTotalTickTime, int energyPerTick) {
}
