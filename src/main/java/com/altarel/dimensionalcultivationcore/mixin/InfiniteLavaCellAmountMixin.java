/*
 * Replaces the Long.MAX_VALUE constant in the lava cell storage's getAvailableStacks with
 * Integer.MAX_VALUE times 1000.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.example.infinitelavacell.storage.InfiniteLavaCellStorage", remap = false)
public abstract class InfiniteLavaCellAmountMixin {
    @ModifyConstant(method = "getAvailableStacks", constant = @Constant(longValue = Long.MAX_VALUE))
    private long dimensionalCultivationCore$matchWaterAmount(long original) {
        // The 1000L literal forces long arithmetic: 2,147,483,647 × 1000 = 2,147,483,647,000,
        // which would overflow an int.
        return Integer.MAX_VALUE * 1000L;
    }
}
