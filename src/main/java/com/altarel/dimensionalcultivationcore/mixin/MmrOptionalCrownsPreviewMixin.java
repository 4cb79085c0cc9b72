/*
 * Extends the mod's JEI multiblock preview: after createModularUI builds its UI,
 * OptionalCrownsPreview.append receives the recipe's machine and that finished UI.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.altarel.dimensionalcultivationcore.client.jei.OptionalCrownsPreview;

import es.degrassi.mmreborn.common.integration.xei.MultiblockRecipe;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MultiblockRecipe.class, remap = false)
public abstract class MmrOptionalCrownsPreviewMixin {
    /**
     * Shadowed protected field for the recipe's machine, passed on unchanged; it is only read
     * here.
     */
    @Shadow @Final protected DynamicMachine multiblock;

    @Inject(method = "createModularUI", at = @At("RETURN"))
    private void dc$optionalCrowns(final CallbackInfoReturnable<ModularUI> cir) {
        // Add the optional crowns to the finished preview UI.
        OptionalCrownsPreview.append(this.multiblock, cir.getReturnValue());
    }
}
