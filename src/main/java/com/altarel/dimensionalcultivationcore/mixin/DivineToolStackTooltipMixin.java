/*
 * Runs the stack mining tooltip correction once more, after DivineRPG's tooltip handler returns.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.StackMiningTooltip;

import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Re-applies the stack mining tooltip correction after DivineRPG's item tooltip handler has run,
 * so its changes to the tooltip do not replace the corrected lines.
 */
@Pseudo
@Mixin(targets = "divinerpg.events.Tooltips", remap = false)
public abstract class DivineToolStackTooltipMixin {

    /**
     * Injecting at RETURN places this after every change the handler makes to the tooltip list.
     */
    @Inject(method = "onItemTooltip", at = @At("RETURN"))
    private void dc$assembledToolStatistics(ItemTooltipEvent event, CallbackInfo ci) {
        // Works on the event's own stack and tooltip list, so the corrected lines are what is
        // displayed.
        StackMiningTooltip.correct(event.getItemStack(), event.getToolTip());
    }
}
