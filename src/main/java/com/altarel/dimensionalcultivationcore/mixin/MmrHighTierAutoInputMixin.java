/*
 * In the energy input hatch's tickAutoInput, each read of the tier's transferLimit is replaced by
 * PackEnergyHatches.transfer for this hatch, which receives the tier default as its fallback.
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
@Mixin(targets = "es.degrassi.mmreborn.common.entity.EnergyInputHatchEntity", remap = false)
public abstract class MmrHighTierAutoInputMixin {
    /**
     * This is cast through Object because the mixin class is not a subtype of EnergyHatchEntity at
     * compile time; at runtime it is the target hatch.
     */
    @Redirect(method = "tickAutoInput", at = @At(value = "FIELD", target = "Les/degrassi/mmreborn/common/block/prop/EnergyHatchSize;transferLimit:J"))
    private long dimensionalCore$autoTransfer(final EnergyHatchSize size) {
        // Auto input uses this hatch's pack transfer rate instead of the tier default.
        return PackEnergyHatches.transfer((EnergyHatchEntity) (Object) this, size.transferLimit);
    }
}
