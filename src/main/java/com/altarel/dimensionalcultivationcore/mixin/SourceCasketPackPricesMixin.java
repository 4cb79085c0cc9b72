/*
 * Changes the third component of two casket tiers, setting it to 18 for azure_adept and 81 for
 * verdant_disciple. It does this by rebuilding the static TIERS list right after the target class
 * finishes its static initializer. Every other tier keeps its original record.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.eternalcultivation.source.SourceCaskets;

import java.util.List;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

@Pseudo
@Mixin(targets = "com.altarel.eternalcultivation.source.SourceCaskets", remap = false)
public abstract class SourceCasketPackPricesMixin
{
    @Shadow
    @Final
    @Mutable
    private static List<SourceCaskets.Tier> TIERS;
    
    /**
     * Runs at the end of the static initializer, so TIERS is already filled. With require set to
     * 1, the mixin fails to apply if this injection point cannot be found.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"), require = 1)
    private static void dc$packPrices(org.spongepowered.asm.mixin.injection.callback.CallbackInfo ci)
    {
        // Mutable allows the final field to be reassigned. toList returns an unmodifiable list in
        // the original order, and the id, chapter and rewards of each tier are copied over.
        TIERS = TIERS.stream().map(t -> switch (t.id())
        {
            case "azure_adept" -> new SourceCaskets.Tier(t.id(), t.chapter(), 18, t.rewards());
            case "verdant_disciple" -> new SourceCaskets.Tier(t.id(), t.chapter(), 81, t.rewards());
            default -> t;
        }).toList();
    }
}
