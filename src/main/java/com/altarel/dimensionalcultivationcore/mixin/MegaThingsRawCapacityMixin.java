/*
 * Replaces the remaining-count query for AE2 Mega Things disk cells with total bytes times the key
 * type's amount per unit, minus the stored count. Other cell classes, and key types with at most
 * one amount per unit, keep the original result.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.stacks.AEKeyType;

import io.github.lapis256.ae2_mega_things.storage.AE2MTDISKCellInventory;
import io.github.projectet.ae2things.storage.DISKCellInventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DISKCellInventory.class, remap = false)
public abstract class MegaThingsRawCapacityMixin {
    @Shadow
    @Final
    private AEKeyType keyType;

    @Shadow
    private long storedItemCount;

    @Shadow
    public abstract long getTotalBytes();

    @Inject(method = "getRemainingItemCount", at = @At("HEAD"), cancellable = true, require = 1)
    private void dc$useRawCapacity(CallbackInfoReturnable<Long> cir) {
        // Only the subclass is affected, even though the mixin targets the shared base class.
        if (!((DISKCellInventory) (Object) this instanceof AE2MTDISKCellInventory)) {
            return;
        }
        long units = keyType.getAmountPerUnit();
        if (units <= 1) {
            return;
        }

        long displayCapacity = Math.max(0L, getTotalBytes());
        // Saturates at Long.MAX_VALUE instead of overflowing. For example, 1000 amount per unit
        // and 4096 total bytes give 4,096,000.
        long rawCapacity = displayCapacity > Long.MAX_VALUE / units
                ? Long.MAX_VALUE
                : displayCapacity * units;
        // Both the stored count and the result are clamped at zero, so 4,096,000 capacity with
        // 1000 stored gives 4,095,000, and an overfull cell gives 0.
        cir.setReturnValue(Math.max(0L, rawCapacity - Math.max(0L, storedItemCount)));
    }
}
