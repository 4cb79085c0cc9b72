/*
 * Adds a per-instance tick counter to every Titanium ActiveTile's server tick. For tiles that
 * implement InfuserBucketRecovery, it calls their bucket recovery once every 20 ticks; other tiles
 * return at once.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.InfuserBucketRecovery;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.hrznstudio.titanium.block.tile.ActiveTile", remap = false)
public abstract class InfuserRecoveryTickMixin {
    /**
     * Counts server ticks since the last recovery for this tile and is held only in memory.
     */
    @Unique private int dc$bucketRecoveryTicks;

    @Inject(method = "serverTick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lcom/hrznstudio/titanium/block/tile/ActiveTile;)V", at = @At("TAIL"), require = 1)
    private void dc$recoverOldHelperJobs(CallbackInfo callback) {
        if (!(this instanceof InfuserBucketRecovery recovery)) return;
        // Run the recovery once every 20 server ticks
        if (++dc$bucketRecoveryTicks < 20) return;
        dc$bucketRecoveryTicks = 0;
        recovery.dc$recoverStrandedBuckets();
    }
}
