/*
 * Overwrites the Source Lotus per-tier rate table in place once the ledger's static initializer
 * has filled it.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

@Pseudo
@Mixin(targets = "com.altarel.eternalcultivation.source.SourceLedger", remap = false)
public abstract class SourceLotusPackRatesMixin
{
    @Shadow
    @Final
    private static int[] RATES;
    
    @Inject(method = "<clinit>", at = @At("RETURN"), require = 1)
    private static void dc$doubleEachTier(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci)
    {
        // Guards the ten-tier layout that the formula assumes. A throw here happens during class
        // initialization, so the ledger class fails to load.
        if (RATES.length != 10) throw new IllegalStateException("Unexpected Source Lotus tier count");
        // The array itself is edited, so the final reference needs no Mutable. Rate for tier n is
        // 4 shifted left by n: tier 0 gets 4, tier 1 gets 8, tier 9 gets 2048, each one double the
        // tier before.
        for (int tier = 0; tier < RATES.length; tier++) RATES[tier] = 4 << tier;
    }
}
