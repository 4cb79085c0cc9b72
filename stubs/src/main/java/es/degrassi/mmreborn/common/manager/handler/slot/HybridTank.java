// Stand-in for Modular Machinery Reborn's HybridTank: a fluid tank of a hatch, filled as a NeoForge FluidTank is.
package es.degrassi.mmreborn.common.manager.handler.slot;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class HybridTank implements IFluidHandler {
    private final int capacity;
    private FluidStack fluid = FluidStack.EMPTY;

    public HybridTank(int capacity) {
        this.capacity = capacity;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    public int getFluidAmount() {
        return fluid.getAmount();
    }

    public int getTankCapacity(int tank) {
        return capacity;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return fluid;
    }

    public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
        if (resource.isEmpty() || !fluid.isEmpty() && !FluidStack.isSameFluid(fluid, resource)) return 0;
        int filled = Math.min(capacity - getFluidAmount(), resource.getAmount());
        if (action.execute()) fluid = resource.copyWithAmount(getFluidAmount() + filled);
        return filled;
    }
}
