/*
 * Three separate head injections on the crook item. Each returns early only when its
 * PackToolRepair check matches; otherwise the original method runs. PackToolRepair decides the
 * repair material for protected tools. A depleted crook reports a destroy speed of zero, and its
 * entity interaction fails.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restricts crook repair materials and stops depleted crooks from mining or pulling entities.
 */
@Pseudo
@Mixin(targets = "thedarkcolour.exdeorum.item.CrookItem", remap = false)
public abstract class CrookRepairMixin {
    @Inject(method = "isValidRepairItem", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$material(ItemStack tool, ItemStack material,
                                                 CallbackInfoReturnable<Boolean> cir) {
        // For a protected tool the answer is whatever PackToolRepair.isMaterial returns, true or
        // false, so the crook's own material rule is never consulted.
        if (PackToolRepair.protectedTool(tool)) {
            cir.setReturnValue(PackToolRepair.isMaterial(tool, material));
        }
    }

    @Inject(method = "getDestroySpeed", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$stopMining(ItemStack tool, BlockState state,
                                                   CallbackInfoReturnable<Float> cir) {
        if (PackToolRepair.depleted(tool)) {
            // A speed of 0.0F gives no mining progress on blocks that take time to break.
            cir.setReturnValue(0.0F);
        }
    }

    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$stopPulling(ItemStack tool, Player player, LivingEntity target,
                                                    InteractionHand hand,
                                                    CallbackInfoReturnable<InteractionResult> cir) {
        if (PackToolRepair.depleted(tool)) {
            // FAIL is returned before the crook's own pull logic in interactLivingEntity can run.
            cir.setReturnValue(InteractionResult.FAIL);
        }
    }
}
