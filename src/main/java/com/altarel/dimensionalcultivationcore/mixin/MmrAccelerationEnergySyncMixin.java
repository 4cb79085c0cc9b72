/*
 * Hands two kinds of work done by an energy hatch to the acceleration pass instead of running them
 * in place: the network packet sent to players tracking the chunk, and the block update request.
 * Both wrappers pass the original call as a callback, so the pass decides when, or whether, that
 * call runs. The boolean tells the two kinds apart: false for the packet and true for the block
 * update.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.altarel.dimensionalcultivationcore.compat.MmrAccelerationPass;

import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/** Routes energy hatch packet syncs and block updates through the acceleration pass. */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity", remap = false)
public abstract class MmrAccelerationEnergySyncMixin {
    /**
     * Covers all three energy-changing methods, so every packet sent after a change of stored
     * energy goes through the pass.
     */
    @WrapOperation(method = {"extractEnergy", "receiveEnergy", "setCurrentEnergy"},
            at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/network/PacketDistributor;"
                    + "sendToPlayersTrackingChunk(Lnet/minecraft/server/level/ServerLevel;"
                    + "Lnet/minecraft/world/level/ChunkPos;Lnet/minecraft/network/protocol/common/custom/CustomPacketPayload;"
                    + "[Lnet/minecraft/network/protocol/common/custom/CustomPacketPayload;)V"))
    private void dc$finalEnergyValue(
            final ServerLevel level,
            final ChunkPos pos,
            final CustomPacketPayload packet,
            final CustomPacketPayload[] extras,
            final Operation<Void> original) {
        // The level, chunk position, payload and extra payloads are captured as they were at the
        // call, so a later run sends the same packet.
        MmrAccelerationPass.sync((EnergyHatchEntity) (Object) this, false,
                () -> original.call(level, pos, packet, extras));
    }

    /**
     * Only extract and receive are wrapped here, so the block update inside setCurrentEnergy, if
     * it has one, still runs directly.
     */
    @WrapOperation(method = {"extractEnergy", "receiveEnergy"},
            at = @At(value = "INVOKE", target = "Les/degrassi/mmreborn/common/entity/base/"
                    + "EnergyHatchEntity;markForUpdate()V"))
    private void dc$finalBlockUpdate(final EnergyHatchEntity hatch, final Operation<Void> original) {
        // Uses the hatch given by the wrapped call rather than this, and the true flag marks it as
        // a block update.
        MmrAccelerationPass.sync(hatch, true, () -> original.call(hatch));
    }
}
