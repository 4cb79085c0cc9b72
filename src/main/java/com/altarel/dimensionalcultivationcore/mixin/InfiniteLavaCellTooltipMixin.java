/*
 * Makes the same substitution in getTooltipImage for both lava cell item classes, using
 * Integer.MAX_VALUE times 1000 in place of Long.MAX_VALUE.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = {
        "com.example.infinitelavacell.item.InfiniteLavaCellItem",
        "com.example.infinitelavacell.item.PortableInfiniteLavaCellItem"
}, remap = false)
public abstract class InfiniteLavaCellTooltipMixin {
    @ModifyConstant(method = "getTooltipImage", constant = @Constant(longValue = Long.MAX_VALUE))
    private long dimensionalCultivationCore$matchWaterTooltip(long original) {
        // Computed in long, as in the storage mixin, giving 2,147,483,647,000.
        return Integer.MAX_VALUE * 1000L;
    }
}
