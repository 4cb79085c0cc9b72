/*
 * Scales the crafting context's modified speed by RoofAcceleration's multiplier for the machine.
 * It then undoes that scaling only where per-tick values are computed for energy input
 * requirements, so other per-tick requirements see the accelerated speed.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.RoofAcceleration;

import es.degrassi.mmreborn.api.crafting.CraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementEnergyPerTick;
import es.degrassi.mmreborn.common.machine.IOType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.api.crafting.CraftingContext", remap = false)
public abstract class MmrRoofAccelerationMixin {
    @Inject(method = "getModifiedSpeed", at = @At("RETURN"), cancellable = true)
    private void dc$roofSpeed(final CallbackInfoReturnable<Float> cir) {
        CraftingContext self = (CraftingContext) (Object) this;
        // getReturnValueF reads the float result; with a multiplier of 2, a speed of 1.5 becomes
        // 3.
        cir.setReturnValue(cir.getReturnValueF() * RoofAcceleration.multiplier(self.getMachineTile()));
    }

    /**
     * Replaces the getModifiedSpeed call inside getPerTickModifiedValue; the handler also receives
     * that method's perTick and requirement arguments so it can choose by requirement type.
     */
    @Redirect(method = "getPerTickModifiedValue", at = @At(value = "INVOKE", target = "Les/degrassi/mmreborn/api/crafting/CraftingContext;getModifiedSpeed()F"))
    private float dc$unchangedEnergyRate(final CraftingContext self, final float perTick, final IRequirement<?, ?> requirement) {
        float speed = self.getModifiedSpeed();
        // Example: a base speed of 1.5 accelerated by 2 reads as 3 here and is divided back to 1.5
        // for an energy input requirement.
        if (requirement instanceof RequirementEnergyPerTick && requirement.getMode() == IOType.INPUT)
            // Recipe durations accelerate; per-tick energy demand must remain the machine's rated draw.
            speed /= RoofAcceleration.multiplier(self.getMachineTile());
        return speed;
    }
}
