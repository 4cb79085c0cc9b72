// Stand-in for Applied Energistics 2's AEFluidKey: only what this mod calls.
package appeng.api.stacks;

import java.util.Objects;

import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public final class AEFluidKey extends AEKey {
    private final Fluid fluid;

    private AEFluidKey(Fluid fluid) {
        this.fluid = fluid;
    }

    public static AEFluidKey of(Fluid fluid) {
        return new AEFluidKey(fluid);
    }

    public static AEFluidKey of(FluidStack stack) {
        return of(stack.getFluid());
    }

    public Fluid getFluid() {
        return fluid;
    }

    @Override
    public boolean equals(Object other) {
        // Only the fluid decides equality in this stub; AE2's fluid keys also compare attached
        // data.
        return other instanceof AEFluidKey key && key.fluid == fluid;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(fluid);
    }
}
