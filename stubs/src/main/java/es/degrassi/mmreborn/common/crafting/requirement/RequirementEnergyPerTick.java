// Stand-in for Modular Machinery Reborn's RequirementEnergyPerTick: energy a recipe takes or gives each tick through an energy hatch; only its mode.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;

public record RequirementEnergyPerTick(IOType getMode) implements IRequirement<MachineComponent<?>, Long> {
    @Override
    public boolean test(MachineComponent<?> component, ICraftingContext context) {
        return component.getContainerProvider() instanceof EnergyHatchEntity;
    }
}
