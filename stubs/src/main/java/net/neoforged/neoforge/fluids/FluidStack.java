// Stand-in for NeoForge's FluidStack: a fluid and an amount.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY || amount <= 0;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.EMPTY : fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void shrink(int amount) {
        this.amount -= amount;
    }

    public FluidStack copy() {
        return new FluidStack(fluid, amount);
    }

    public static boolean matches(FluidStack first, FluidStack second) {
        return first.getFluid() == second.getFluid() && first.getAmount() == second.getAmount();
    }
}
