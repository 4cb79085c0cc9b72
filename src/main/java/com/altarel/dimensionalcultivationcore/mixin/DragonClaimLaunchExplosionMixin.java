/*
 * Filters a block launch explosion's list of blocks to destroy, but only when a dragon caused it.
 * The filtering runs before the explosion is finalized, so removed positions are never broken or
 * launched.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.DragonClaimGuard;
import com.altarel.dimensionalcultivationcore.event.IceAndFireSafety;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes protected blocks from the block list of a dragon-caused block launch explosion before the
 * explosion is finalized.
 */
@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.entity.util.BlockLaunchExplosion", remap = false)
public abstract class DragonClaimLaunchExplosionMixin {

    /**
     * The level and source entity of the explosion, shadowed so the guard and the source check can
     * use them.
     */
    @Shadow @Final private Level world;
    @Shadow @Final private Entity entity;

    /**
     * At HEAD of finalizeExplosion the block list is complete but has not yet been acted on.
     */
    @Inject(method = "finalizeExplosion", at = @At("HEAD"))
    private void dc$protectLaunchedBlocks(boolean particles, CallbackInfo ci) {
        // Explosions from any other source keep their full block list.
        if (IceAndFireSafety.isDragonSource(entity)) {
            ((Explosion) (Object) this).getToBlow().removeIf(pos -> DragonClaimGuard.protectedBlock(world, pos));
        }
    }
}
