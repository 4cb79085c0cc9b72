/*
 * Wraps each cactus tick in a harvest context. CactusFarmSafety.beginHarvest takes the level and
 * position and returns a Harvest, and that same value is handed back to endHarvest once the
 * original tick has run.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.altarel.dimensionalcultivationcore.compat.CactusFarmSafety;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(CactusBlock.class)
public abstract class CactusHarvestContextMixin {
    @WrapMethod(method = "tick")
    private void dc$automaticHarvest(
            BlockState state, ServerLevel level, BlockPos pos, RandomSource random, Operation<Void> original) {
        // The returned Harvest is kept for endHarvest, which sits in finally so the context is
        // closed even when the original tick throws.
        CactusFarmSafety.Harvest previous = CactusFarmSafety.beginHarvest(level, pos);
        try {
            original.call(state, level, pos, random);
        } finally {
            CactusFarmSafety.endHarvest(previous);
        }
    }
}
