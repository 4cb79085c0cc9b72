/*
 * Makes the slicer block entity's validAxe accept Silent Gear axes that are valid gear and not
 * broken. All other items fall through to the original check.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.item.ItemStack;
import net.silentchaos512.gear.item.gear.GearAxeItem;
import net.silentchaos512.gear.util.GearHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.enderio.enderio.content.machines.slicer.SlicerBlockEntity", remap = false)
public abstract class SlicerSilentGearAxeMixin {
    @Inject(method = "validAxe", at = @At("HEAD"), cancellable = true)
    private void dc$acceptAssembledAxe(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> result) {
        // A GearAxeItem that is invalid or broken is rejected outright rather than passed to the
        // original check.
        if (stack.getItem() instanceof GearAxeItem) result.setReturnValue(GearHelper.isValidGear(stack) && !GearHelper.isBroken(stack));
    }
}
