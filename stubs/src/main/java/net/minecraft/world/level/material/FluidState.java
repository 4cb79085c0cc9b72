// Stand-in for Minecraft's FluidState: only what this mod calls.
package net.minecraft.world.level.material;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    /** The block this fluid places: there are no fluid blocks here, so air. */
    public BlockState createLegacyBlock() {
        return Blocks.AIR.defaultBlockState();
    }
}
