/*
 * Changes how CraftingCpuHelper.tryExtractInitialItems gives ingredients back. Each insert into
 * storage is wrapped so the refused amount is recorded, and the closing clear() is replaced so
 * those amounts stay. Both hooks must apply, because each has require = 1.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.storage.MEStorage;
import appeng.crafting.execution.CraftingCpuHelper;
import appeng.crafting.inv.ListCraftingInventory;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Keeps ingredients that storage did not take back in the crafting inventory instead of clearing them. */
@Mixin(value = CraftingCpuHelper.class, remap = false)
public abstract class Ae2FailedCraftRefundMixin {
    @WrapOperation(method = "tryExtractInitialItems", at = @At(value = "INVOKE",
            target = "Lappeng/api/storage/MEStorage;insert(Lappeng/api/stacks/AEKey;JLappeng/api/config/Actionable;Lappeng/api/networking/security/IActionSource;)J"),
            require = 1)
    private static long dc$trackAcceptedRefund(MEStorage storage, AEKey key, long amount,
                                               Actionable mode, IActionSource source,
                                               Operation<Long> original,
                                               @Local(argsOnly = true)
                                               ListCraftingInventory inventory) {
        // The key's entry is overwritten with the amount storage did not accept, with accepted
        // clamped to 0..amount. So amount 10 with 7 accepted leaves 3, a negative result leaves
        // 10, and a value over the amount leaves 0.
        long accepted = original.call(storage, key, amount, mode, source);
        inventory.list.set(key, amount - Math.clamp(accepted, 0L, amount));
        return accepted;
    }

    /**
     * Replaces the clear() call, so whatever was recorded above as not returned stays in this
     * inventory instead of being thrown away.
     */
    @Redirect(method = "tryExtractInitialItems", at = @At(value = "INVOKE",
            target = "Lappeng/crafting/inv/ListCraftingInventory;clear()V"), require = 1)
    private static void dc$keepUnreturnedIngredients(ListCraftingInventory inventory) {
        // Only entries that were fully returned to storage are dropped.
        inventory.list.removeZeros();
    }
}
