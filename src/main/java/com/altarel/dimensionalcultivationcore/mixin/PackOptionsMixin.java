/*
 * Before Options.load runs, tells PackControls whether the options file existed at that moment.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.help.PackControls;

import java.io.File;

import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Options.class)
public abstract class PackOptionsMixin {
    @Shadow @Final private File optionsFile;

    @Inject(method = "load(Z)V", at = @At("HEAD"))
    private void dimensionalCultivation$observeOriginalOptions(boolean skipGlobalSetup, CallbackInfo callback) {
        // The file is checked at HEAD, so the result reflects the file as it stood before this
        // load began.
        PackControls.observeOptions(this.optionsFile.exists());
    }
}
