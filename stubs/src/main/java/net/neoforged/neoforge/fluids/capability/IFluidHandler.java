// Stand-in for NeoForge's IFluidHandler: only what this mod calls.
package net.neoforged.neoforge.fluids.capability;

import net.neoforged.neoforge.fluids.FluidStack;

public interface IFluidHandler {
    int getTanks();

    FluidStack getFluidInTank(int tank);

    enum FluidAction {
        EXECUTE, SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }
    }
}
