// Stand-in for Modular Machinery Reborn's ICraftingContext: the machine and recipe a requirement is checked for, and amounts at its modifiers.
package es.degrassi.mmreborn.api.crafting;

import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

public interface ICraftingContext {
    float getIntegerModifiedValue(float value, IRequirement<?, ?> requirement);

    MachineControllerEntity getMachineTile();

    MachineRecipe getRecipe();
}
