/*
 * Stops Modular Machinery Reborn's controller block from acting on a use made with the item
 * registered as tiab:time_in_a_bottle. Other items reach the controller's normal handling
 * unchanged.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps Modular Machinery Reborn's controller from handling a use interaction made with a Time in a Bottle, so the
 * interaction skips the controller's default block behaviour.
 */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.block.BlockController", remap = false)
public abstract class MmrBottleInteractionMixin {
    /**
     * Runs before the controller's own logic. Cancelling here with the skip result keeps the
     * controller from consuming the click, and under that result the game goes on to the held
     * item's own use on the block.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void dc$allowBottle(
            final ItemStack stack,
            final BlockState state,
            final Level level,
            final BlockPos pos,
            final Player player,
            final InteractionHand hand,
            final BlockHitResult hit,
            final CallbackInfoReturnable<ItemInteractionResult> cir) {
        // Matches on the full registry name as a string, so the check does not need that item
        // class to be loaded, and any other item falls through.
        if (BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().equals("tiab:time_in_a_bottle")) {
            cir.setReturnValue(ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION);
        }
    }
}
