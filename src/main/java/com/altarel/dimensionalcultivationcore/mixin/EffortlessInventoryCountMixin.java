/*
 * Passes the item total from findTotalItemsWithNetwork through
 * BuildingItemCounts.saturateOverflowedSum before any caller sees it; require = 1 makes loading
 * fail if that method cannot be found.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.api.BuildingItemCounts;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "neoforge.nl.requios.effortlessbuilding.utilities.InventoryHelper", remap = false)
public abstract class EffortlessInventoryCountMixin {
    @Inject(method = "findTotalItemsWithNetwork", at = @At("RETURN"), cancellable = true, require = 1)
    private static void dimensionalCultivationCore$saturateAvailableItems(CallbackInfoReturnable<Integer> cir) {
        // At RETURN, getReturnValueI reads the total the original method already computed, and
        // setReturnValue replaces it.
        cir.setReturnValue(BuildingItemCounts.saturateOverflowedSum(cir.getReturnValueI()));
    }

}
