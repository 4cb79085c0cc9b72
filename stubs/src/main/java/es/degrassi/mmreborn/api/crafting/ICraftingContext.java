// Stand-in for Modular Machinery Reborn's ICraftingContext: the machine and recipe a requirement is checked for.
package es.degrassi.mmreborn.api.crafting;

import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

public interface ICraftingContext {
    MachineControllerEntity getMachineTile();

    MachineRecipe getRecipe();
}
