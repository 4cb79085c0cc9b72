// Stand-in for NeoForge's FluidUtil: only what this mod calls.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.item.ItemStack;

public final class FluidUtil {
    private FluidUtil() {
    }

    /** A bucket of the fluid, or empty when the fluid has no bucket. */
    public static ItemStack getFilledBucket(FluidStack fluid) {
        return fluid.isEmpty() ? ItemStack.EMPTY : new ItemStack(fluid.getFluid().getBucket());
    }
}
