// Stand-in for NeoForge's FluidTank: only its capacity.
package net.neoforged.neoforge.fluids.capability.templates;

public class FluidTank {
    private final int capacity;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }
}
