/*
 * Routes the energy hatch's capacity and transfer-rate field reads through PackEnergyHatches so a
 * hatch can use pack values instead of its tier's. Capacity reads are replaced in the methods that
 * fill, drain and report storage, and transfer reads in receiveEnergy and extractEnergy; each
 * redirect passes the tier value along.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackEnergyHatches;

import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;
import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity", remap = false)
public abstract class MmrHighTierEnergyMixin {
    @Redirect(
        method = {
            "receiveEnergy",
            "extractEnergy",
            "getMaxEnergyStored",
            "getMaxEnergy"
        },
        at = @At(value = "FIELD", target = "Les/degrassi/mmreborn/common/block/prop/EnergyHatchSize;maxEnergy:J")
    )
    private long dimensionalCore$capacity(final EnergyHatchSize size) {
        // Keep displayed capacity and insertion/extraction limits on the same value.
        return PackEnergyHatches.capacity((EnergyHatchEntity) (Object) this, size.maxEnergy);
    }

    /**
     * Auto input in the input hatch is redirected separately to the same
     * PackEnergyHatches.transfer call, so both paths use one per-hatch rate.
     */
    @Redirect(
        method = {"receiveEnergy", "extractEnergy"},
        at = @At(value = "FIELD", target = "Les/degrassi/mmreborn/common/block/prop/EnergyHatchSize;transferLimit:J")
    )
    private long dimensionalCore$transfer(final EnergyHatchSize size) {
        return PackEnergyHatches.transfer((EnergyHatchEntity) (Object) this, size.transferLimit);
    }
}
