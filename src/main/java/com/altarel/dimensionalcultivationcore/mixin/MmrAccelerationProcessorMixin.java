/*
 * Hands the per-core tick loop of a Modular Machinery Reborn processor to the acceleration pass,
 * which ticks the cores natively and marks the pass as progressed when a core's recipe or
 * progress changes.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.MmrAccelerationPass;

import es.degrassi.mmreborn.common.manager.crafting.MachineProcessor;
import es.degrassi.mmreborn.common.manager.crafting.MachineProcessorCore;

import java.util.List;
import java.util.function.Consumer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Routes the processor's core tick loop through the acceleration pass. */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.manager.crafting.MachineProcessor", remap = false)
public abstract class MmrAccelerationProcessorMixin {
    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Ljava/util/List;forEach(Ljava/util/function/Consumer;)V"))
    private void dc$tickCores(final List<MachineProcessorCore> cores, final Consumer<? super MachineProcessorCore> nativeTick) {
        MmrAccelerationPass.tickCores((MachineProcessor) (Object) this, cores, nativeTick);
    }
}
