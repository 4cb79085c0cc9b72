// Stand-in for NeoForge's BlockCapabilityCache: a capability of a level, position and context, looked up on demand.
package net.neoforged.neoforge.capabilities;

import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public record BlockCapabilityCache<T, C>(BlockCapability<T, C> capability, ServerLevel level, BlockPos pos, C context) {
    public static <T, C> BlockCapabilityCache<T, C> create(BlockCapability<T, C> capability, ServerLevel level, BlockPos pos,
            C context, BooleanSupplier isValid, Runnable invalidationListener) {
        return new BlockCapabilityCache<>(capability, level, pos, context);
    }

    public T getCapability() {
        return level.getCapability(capability, pos, context);
    }
}
