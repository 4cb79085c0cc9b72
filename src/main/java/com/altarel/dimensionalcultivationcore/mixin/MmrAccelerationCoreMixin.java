/*
 * Reports each recipe change on a Modular Machinery Reborn processor core to the acceleration
 * pass, passing along the controller entity that owns the core.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.MmrAccelerationPass;

import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Notifies the acceleration pass whenever the processor core sets or resets its recipe. */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.manager.crafting.MachineProcessorCore", remap = false)
public abstract class MmrAccelerationCoreMixin {
    /**
     * Controller entity that owns this core, and the one passed to the acceleration pass.
     */
    @Shadow @Final private MachineControllerEntity tile;

    /**
     * Injected at the tail of both methods, so the pass sees the core after the new recipe, or the
     * reset, has been applied.
     */
    @Inject(method = {"setRecipe", "reset"}, at = @At("TAIL"))
    private void dc$recipeTransition(final CallbackInfo ci) {
        MmrAccelerationPass.recipeTransition(this.tile);
    }
}
