/*
 * Gates the pre-tick handler of HolderFingerprintBridge. Each bridge instance gets its own
 * ConfigPollGate. The handler body runs only on ticks where shouldPoll accepts the server and its
 * current tick count; on every other tick the call is cancelled at its head.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.ConfigPollGate;

import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Data Energistics reruns its runtime-config applicator on every server tick. Only let it run on the
 * ticks the poll gate allows.
 */
@Mixin(targets = "com.fish_dan_.data_energistics.configuration.runtime.HolderFingerprintBridge",
        remap = false)
public abstract class DataEnergisticsConfigPollMixin {
    @Unique
    private final ConfigPollGate dimensionalCultivation$configPoll =
            new ConfigPollGate();

    @Inject(method = "onServerTickPre", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$pollTwicePerSecond(ServerTickEvent.Pre event, CallbackInfo ci) {
        if (!this.dimensionalCultivation$configPoll.shouldPoll(event.getServer(), event.getServer().getTickCount())) {
            ci.cancel();
        }
    }
}
