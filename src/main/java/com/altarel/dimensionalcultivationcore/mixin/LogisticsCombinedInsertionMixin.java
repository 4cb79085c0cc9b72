/*
 * Takes over item insertion in the logistics transfer engine when the target is a combined
 * handler. In that case it passes the combined handler's side array, the stack, the simulate flag
 * and the allowed-slot mask to LogisticsSidedInsertion.insert and returns its result.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.LogisticsSidedInsertion;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "me.almana.logisticsnetworks.logic.TransferEngine", remap = false)
public abstract class LogisticsCombinedInsertionMixin {
    /**
     * require = 1 makes mixin application fail if the target method cannot be found.
     */
    @Inject(method = "insertItemWithAllowedSlots", at = @At("HEAD"), cancellable = true, require = 1)
    private static void dc$insertOneSide(IItemHandler handler, IItemHandler bulkHandler, ItemStack stack,
            boolean simulate, boolean[] allowedSlots, CallbackInfoReturnable<ItemStack> cir) {
        // The original method runs unchanged whenever a bulk handler is given or the handler is
        // not the combined type.
        if (bulkHandler != null || !(handler instanceof LogisticsCombinedHandlerAccessor combined)) {
            return;
        }
        cir.setReturnValue(LogisticsSidedInsertion.insert(
                combined.dc$getSideHandlers(), stack, simulate, allowedSlots));
    }
}
