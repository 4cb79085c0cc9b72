/*
 * Fills in the Kraken boss entity's synced ship position and ship facing on the server whenever
 * either is unusable, so both hold a value after any of the three hooks runs. The same repair runs
 * after spawn finalisation, when the entity is added to a level, and at the start of every tick.
 * Each call only writes a field that is empty or, for facing, not horizontal, so repeating it does
 * nothing once the values are set.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity", remap = false)
public abstract class KrakenShipDataSafetyMixin {
    /**
     * Shadows of the target's static synced-data keys; the repair reads and writes through them.
     */
    @Shadow @Final public static EntityDataAccessor<Optional<BlockPos>> DATA_SHIP_POSITION;
    @Shadow @Final public static EntityDataAccessor<Optional<Direction>> DATA_SHIP_FACING;

    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    private void dc$prepareArena(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                 SpawnGroupData groupData, CallbackInfoReturnable<SpawnGroupData> cir) {
        // Runs at RETURN so the repair sees whatever the spawn logic has already stored.
        dc$repairServerArena();
    }

    @Inject(method = "onAddedToLevel", at = @At("HEAD"))
    private void dc$repairLoadedArena(CallbackInfo ci) {
        dc$repairServerArena();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void dc$repairMissingArenaBeforeTick(CallbackInfo ci) {
        dc$repairServerArena();
    }

    @Unique
    private void dc$repairServerArena() {
        Entity entity = (Entity) (Object) this;
        // Client copies are skipped, so synced data is only ever written on the server side.
        if (entity.level().isClientSide()) {
            return;
        }
        SynchedEntityData data = entity.getEntityData();
        if (data.get(DATA_SHIP_POSITION).isEmpty()) {
            // Anchors the arena at the block the entity currently occupies; a position that is
            // already set is never overwritten.
            data.set(DATA_SHIP_POSITION, Optional.of(entity.blockPosition()));
        }
        var facing = data.get(DATA_SHIP_FACING);
        // A facing of UP or DOWN is replaced as well as an empty one, because only horizontal axes
        // pass this check.
        if (facing.isEmpty() || !facing.get().getAxis().isHorizontal()) {
            data.set(DATA_SHIP_FACING, Optional.of(entity.getDirection()));
        }
    }
}
