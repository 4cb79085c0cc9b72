/*
 * Makes the Ex Deorum mechanical hammer's canFitResultIntoOutput return null before its body runs
 * whenever PackToolRepair.depleted reports the stack in slot 1 of its inventory as depleted.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import thedarkcolour.exdeorum.blockentity.MechanicalHammerBlockEntity;
import thedarkcolour.exdeorum.recipe.hammer.HammerRecipe;

@Pseudo
@Mixin(targets = "thedarkcolour.exdeorum.blockentity.MechanicalHammerBlockEntity", remap = false)
public abstract class MechanicalHammerDepletedMixin {
    @Inject(method = "canFitResultIntoOutput", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$requireWorkingHammer(ItemStack input, CallbackInfoReturnable<HammerRecipe> cir) {
        MechanicalHammerBlockEntity hammer = (MechanicalHammerBlockEntity) (Object) this;
        // Slot 1 of the hammer's inventory is the stack checked; if it is not depleted, the
        // original method runs unchanged.
        if (PackToolRepair.depleted(hammer.inventory.getStackInSlot(1))) {
            cir.setReturnValue(null);
        }
    }
}
