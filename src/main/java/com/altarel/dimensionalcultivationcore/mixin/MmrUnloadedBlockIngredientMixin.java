/*
 * Makes BlockIngredient.test return false at once when the BlockInWorld has no block state,
 * instead of letting the original test inspect it.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.level.block.state.pattern.BlockInWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.api.BlockIngredient", remap = false)
public abstract class MmrUnloadedBlockIngredientMixin {
    @Inject(method = "test(Lnet/minecraft/world/level/block/state/pattern/BlockInWorld;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void dc$rejectUnavailableBlock(BlockInWorld block, CallbackInfoReturnable<Boolean> result) {
        // A BlockInWorld built with loadChunks false, as in the autobuild scan, yields a null
        // state for an unloaded position. Such a position therefore never matches.
        if (block.getState() == null) result.setReturnValue(false);
    }
}
