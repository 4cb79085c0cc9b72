/*
 * Cancels the kraken's water-mist particle effect until the synced ship position is present and
 * the synced facing is present and horizontal. This keeps the particle code from running before
 * that arena data has arrived. Both data accessors are shadowed static fields of the target
 * entity.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity", remap = false)
public abstract class KrakenClientMistSafetyMixin {
    @Shadow @Final public static EntityDataAccessor<Optional<BlockPos>> DATA_SHIP_POSITION;
    @Shadow @Final public static EntityDataAccessor<Optional<Direction>> DATA_SHIP_FACING;

    /**
     * Runs at HEAD on every call. A vertical facing such as UP cancels the effect the same way a
     * missing one does.
     */
    @Inject(method = "displayWaterMistParticles", at = @At("HEAD"), cancellable = true)
    private void dc$waitForArenaData(CallbackInfo callback) {
        // The cast goes through Object because, at runtime, this is the kraken entity instance
        // itself.
        Entity entity = (Entity) (Object) this;
        SynchedEntityData data = entity.getEntityData();
        Optional<Direction> facing = data.get(DATA_SHIP_FACING);
        // Skip the particles until the ship position and a horizontal facing have been synced
        if (data.get(DATA_SHIP_POSITION).isEmpty() || facing.isEmpty() || !facing.get().getAxis().isHorizontal()) callback.cancel();
    }
}
