/*
 * Always replaces the answer of `canInsertAllIntoOutput`: every path sets a return value at the
 * head, so the original body never runs. The pot's output handler is copied slot by slot into a
 * scratch handler that keeps the same slot limits and validity rules. The candidate stacks are
 * then inserted into that copy one after another. Neither the real output nor the caller's stacks
 * are changed.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.davenonymous.bonsaitrees.blocks.BonsaiPotBlockEntity;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Inserts the whole harvest into a scratch copy of the output inventory, so the harvest is only
 * accepted when every stack fits.
 */
@Pseudo
@Mixin(targets = "com.davenonymous.bonsaitrees.blocks.BonsaiPotBlockProduction", remap = false)
public abstract class BonsaiOutputCapacityMixin {

    @Shadow protected BonsaiPotBlockEntity potBlock;

    @Inject(method = "canInsertAllIntoOutput", at = @At("HEAD"), cancellable = true)
    private void dimensionalcultivation$checkWholeHarvest(List<ItemStack> stacks, CallbackInfoReturnable<Boolean> response) {
        ItemStackHandler output = potBlock.inventories.outputInventory;
        // Delegating the limit and validity checks makes the scratch handler refuse exactly what
        // the real output would refuse.
        ItemStackHandler scratch = new ItemStackHandler(output.getSlots()) {
            @Override public int getSlotLimit(int slot) { return output.getSlotLimit(slot); }
            @Override public boolean isItemValid(int slot, ItemStack stack) { return output.isItemValid(slot, stack); }
        };
        for (int slot = 0; slot < output.getSlots(); slot++) {
            // Copies are stored so that inserting into the scratch handler cannot grow or shrink
            // the real slot contents.
            scratch.setStackInSlot(slot, output.getStackInSlot(slot).copy());
        }
        for (ItemStack stack : stacks) {
            // The insert really commits into the scratch copy, so earlier stacks take up space
            // before later ones are tried. Checking each stack alone against the untouched output
            // could approve a harvest that only fits piece by piece. A non-empty remainder means
            // that stack did not fit.
            if (!ItemHandlerHelper.insertItemStacked(scratch, stack.copy(), false).isEmpty()) {
                response.setReturnValue(false);
                return;
            }
        }
        // An empty harvest list reaches here and counts as fitting.
        response.setReturnValue(true);
    }
}
