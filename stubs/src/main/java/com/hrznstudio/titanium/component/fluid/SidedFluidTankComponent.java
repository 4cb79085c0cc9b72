// Stand-in for Titanium's SidedFluidTankComponent: a machine's fluid tank.
package com.hrznstudio.titanium.component.fluid;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SidedFluidTankComponent<T> implements IFluidHandler {
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return fluid;
    }
}
