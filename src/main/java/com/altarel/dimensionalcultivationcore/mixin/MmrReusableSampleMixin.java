/*
 * Makes recipe requirements say they should be skipped when their chance is exactly zero and they
 * are item inputs. Skipped inputs are not consumed, so a zero-chance input is kept. Every other
 * requirement goes through the original random check.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.RecipeRequirement;
import es.degrassi.mmreborn.common.crafting.requirement.RequirementItem;
import es.degrassi.mmreborn.common.machine.IOType;

import net.minecraft.util.RandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Item input requirements with a chance of zero are always skipped, so such inputs are kept rather than consumed.
 */
@Mixin(value = RecipeRequirement.class, remap = false)
public abstract class MmrReusableSampleMixin {
    /**
     * Targets the class directly rather than by name, so this mixin needs RecipeRequirement on the
     * classpath.
     */
    @Inject(method = "shouldSkip", at = @At("HEAD"), cancellable = true)
    private void dc$retainSample(
            final RandomSource random,
            final ICraftingContext context,
            final CallbackInfoReturnable<Boolean> cir) {
        final RecipeRequirement<?, ?, ?> recipeRequirement = (RecipeRequirement<?, ?, ?>) (Object) this;

        // Needs all three conditions: a chance of 0.5, an item output or a fluid input with chance
        // zero each fall through to the original method.
        if (recipeRequirement.chance() == 0.0F
                && recipeRequirement.requirement() instanceof RequirementItem item
                && item.getMode() == IOType.INPUT) {
            cir.setReturnValue(true);
        }
    }
}
