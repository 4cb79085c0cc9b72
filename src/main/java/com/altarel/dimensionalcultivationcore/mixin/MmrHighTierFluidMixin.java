/*
 * Replaces the size field read in FluidHatchSize.buildDefaultTank with PackFluidHatches.capacity,
 * so each hatch's default tank capacity can come from pack settings, with the tier size passed as
 * the fallback.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackFluidHatches;

import es.degrassi.mmreborn.common.block.prop.FluidHatchSize;
import es.degrassi.mmreborn.common.entity.base.BlockEntitySynchronized;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.block.prop.FluidHatchSize", remap = false)
public abstract class MmrHighTierFluidMixin {
    /**
     * The handler takes the field's owner first, then buildDefaultTank's own arguments; that is
     * how the hatch being built reaches the capacity lookup.
     */
    @Redirect(
        method = "buildDefaultTank",
        at = @At(value = "FIELD", target = "Les/degrassi/mmreborn/common/block/prop/FluidHatchSize;size:I")
    )
    private int dc$capacity(
        final FluidHatchSize self,
        final BlockEntitySynchronized hatch,
        final boolean input,
        final boolean output
    ) {
        // The tank capacity comes from the pack's fluid hatch settings for this hatch.
        return PackFluidHatches.capacity(hatch, self.size);
    }
}
