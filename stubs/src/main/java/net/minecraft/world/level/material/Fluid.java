// Stand-in for Minecraft's Fluid: a fluid kind with its state.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState defaultFluidState() {
        return defaultState;
    }

    public net.minecraft.world.item.Item getBucket() {
        return this == Fluids.WATER ? net.minecraft.world.item.Items.WATER_BUCKET : net.minecraft.world.item.Items.AIR;
    }
}
