// Stand-in for Modular Machinery Reborn's CraftingContext: a recipe run on a machine at the machine's speed.
package es.degrassi.mmreborn.api.crafting;

import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.crafting.MachineRecipe;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

public class CraftingContext implements ICraftingContext {
    private final MachineControllerEntity machineTile;
    private final MachineRecipe recipe;
    private final float speed;

    public CraftingContext(MachineControllerEntity machineTile, MachineRecipe recipe, float speed) {
        this.machineTile = machineTile;
        this.recipe = recipe;
        this.speed = speed;
    }

    public MachineControllerEntity getMachineTile() {
        return machineTile;
    }

    @Override
    public MachineRecipe getRecipe() {
        return recipe;
    }

    public float getModifiedSpeed() {
        return speed;
    }

    /** A per-tick amount at the machine's speed. */
    public float getPerTickModifiedValue(float perTick, IRequirement<?, ?> requirement) {
        return perTick * getModifiedSpeed();
    }

    @Override
    public float getIntegerModifiedValue(float value, IRequirement<?, ?> requirement) {
        return value;
    }
}
