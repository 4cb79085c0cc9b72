/*
 * Removes Modular Machinery Reborn Ars' wand click handling by returning at the head of the method
 * each time, so the block's own wand interaction handles the right-click instead.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Cancels MMR Ars' wand click handler so the native wand interaction applies. */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.ars.ModularMachineryRebornArs", remap = false)
public abstract class MmrSourceWandEventMixin {
    @Inject(method = "handleWandClick", at = @At("HEAD"), cancellable = true)
    private void dc$useNativeWandInteraction(
            final PlayerInteractEvent.RightClickBlock event, final CallbackInfo ci) {
        // The event is not cancelled or changed, only this handler's body is skipped, so other
        // listeners still get the click.
        ci.cancel();
    }
}
