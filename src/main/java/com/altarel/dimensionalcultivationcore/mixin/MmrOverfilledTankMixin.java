/*
 * Makes the mod's hybrid tank refuse every fill while it holds more fluid than its capacity for
 * tank 0, so an amount above capacity is kept rather than topped up.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.manager.handler.slot.HybridTank", remap = false)
public abstract class MmrOverfilledTankMixin {
    @Shadow public abstract int getFluidAmount();

    @Shadow public abstract int getTankCapacity(int tank);

    @Inject(method = "fill", at = @At("HEAD"), cancellable = true)
    private void dc$preserveLegacyExcess(final FluidStack resource, final IFluidHandler.FluidAction action, final CallbackInfoReturnable<Integer> cir) {
        // Returning 0 at HEAD skips the original fill for both simulate and execute; with 12000
        // stored and capacity 8000, nothing fills until the amount drops to 8000 or below.
        if (this.getFluidAmount() > this.getTankCapacity(0)) cir.setReturnValue(0);
    }
}
