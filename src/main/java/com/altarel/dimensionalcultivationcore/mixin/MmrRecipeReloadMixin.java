/*
 * Sets the machine recipe finder's componentChanged flag to true at the end of each init call.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.manager.crafting.MachineRecipeFinder", remap = false)
public abstract class MmrRecipeReloadMixin {
    @Shadow private boolean componentChanged;

    @Inject(method = "init", at = @At("TAIL"))
    private void dc$rescanAfterReload(final CallbackInfo ci) {
        // Set at TAIL, after init's own body, so any value init gave the flag is overridden.
        this.componentChanged = true;
    }
}
