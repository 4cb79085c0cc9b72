// Stand-in for Modular Machinery Reborn's RequirementFluid: an amount of a fluid from a fluid hatch.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.manager.handler.slot.HybridTank;

import net.neoforged.neoforge.fluids.FluidStack;

public record RequirementFluid(IOType getMode, FluidStack fluid) implements IRequirement<MachineComponent<?>, FluidStack> {
    @Override
    public boolean test(MachineComponent<?> component, ICraftingContext context) {
        return component.getContainerProvider() instanceof HybridTank tank
                && FluidStack.isSameFluid(tank.getFluidInTank(0), fluid) && tank.getFluidAmount() >= fluid.getAmount();
    }
}
