/*
 * Lets a Data Energistics batch ticker advance a Modular Machinery Reborn controller by a number
 * of extra ticks, passing the controller and the tick count to the acceleration pass unchanged.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.fish_dan_.data_energistics.common.acceleration.DataRipperBatchTickable;
import com.altarel.dimensionalcultivationcore.compat.MmrAccelerationPass;

import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

/** Lets Data Energistics batch-tick MMR controllers through the acceleration pass. */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.entity.MachineControllerEntity", remap = false)
public abstract class MmrDataRipperBatchMixin implements DataRipperBatchTickable {
    @Override
    public void advanceAdditionalTicks(final int ticks) {
        MmrAccelerationPass.advance((MachineControllerEntity) (Object) this, ticks);
    }
}
