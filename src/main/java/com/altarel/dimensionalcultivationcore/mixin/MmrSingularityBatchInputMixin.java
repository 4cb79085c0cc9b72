/*
 * In ComponentManager's component lookup lambda, item input requirements of recipes owned by
 * kubejs:singularity_compression_chamber are reported as satisfied for every component offered.
 * Those requirements therefore never rule a component out. Every other requirement runs its normal
 * test.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementItem;
import es.degrassi.mmreborn.common.machine.MachineComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.manager.ComponentManager", remap = false)
public abstract class MmrSingularityBatchInputMixin {
    @WrapOperation(method = "lambda$getComponent$2", at = @At(value = "INVOKE",
            target = "Les/degrassi/mmreborn/api/crafting/requirement/IRequirement;test(Les/degrassi/mmreborn/common/machine/MachineComponent;Les/degrassi/mmreborn/api/crafting/ICraftingContext;)Z"))
    private static boolean dc$combineChamberInputs(IRequirement<?, ?> requirement, MachineComponent<?> component,
            ICraftingContext context, Operation<Boolean> original) {
        // All four conditions must hold. The null check on the recipe comes before
        // getOwningMachineIdentifier is called, and the identifier is compared in its string form.
        if (requirement instanceof RequirementItem item
                && item.getMode().isInput()
                && context.getRecipe() != null
                && "kubejs:singularity_compression_chamber".equals(context.getRecipe().getOwningMachineIdentifier().toString()))
            return true;
        // Outputs, non-item requirements, calls with no recipe and other machines fall through to
        // the original test.
        return original.call(requirement, component, context);
    }
}
