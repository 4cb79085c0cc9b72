/*
 * Hands Modular Machinery Reborn function requirements whose identifier is
 * dimensional_cultivation_core:nursery_seed to this mod's nursery seed check. That check receives
 * the machine entity from the crafting context and the requirement's own arguments. Every other
 * identifier goes through the requirement's normal execution.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.NurserySeedRequirement;

import es.degrassi.mmreborn.api.crafting.CraftingResult;
import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementFunction;
import es.degrassi.mmreborn.common.machine.component.FunctionComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Evaluates MMR function requirements with the nursery seed identifier using this mod's native check.
 */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.crafting.requirement.RequirementFunction", remap = false)
public abstract class MmrNurserySeedMixin {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private void dc$nativeNurserySeed(
            final FunctionComponent component,
            final ICraftingContext context,
            final CallbackInfoReturnable<CraftingResult> cir) {
        final RequirementFunction requirement = (RequirementFunction) (Object) this;
        // The literal is compared with equals called on it, so a null identifier is never matched.
        if ("dimensional_cultivation_core:nursery_seed".equals(requirement.getIdentifier())) {
            // The function component argument is not used; the check gets only the machine entity
            // and the arguments.
            cir.setReturnValue(NurserySeedRequirement.check(context.getMachineTile(), requirement.getArgs()));
        }
    }
}
