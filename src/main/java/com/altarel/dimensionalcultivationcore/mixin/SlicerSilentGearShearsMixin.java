/*
 * Lets a slicer machine's input filter accept Silent Gear shears only while they are usable. The
 * injection runs at the start of the slot-validation lambda and leaves every other item to the
 * original check.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.item.ItemStack;
import net.silentchaos512.gear.item.gear.GearShearsItem;
import net.silentchaos512.gear.util.GearHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.enderio.enderio.content.machines.slicer.SlicerBlockEntity", remap = false)
public abstract class SlicerSilentGearShearsMixin {
    @Inject(
            method = "lambda$createInventoryLayout$0(Ljava/lang/Integer;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void dc$acceptAssembledShears(Integer slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (!(stack.getItem() instanceof GearShearsItem)) {
            return;
        }
        // Setting a return value cancels the original lambda, so for shears this result replaces
        // the machine's own test: valid gear that is not broken.
        cir.setReturnValue(GearHelper.isValidGear(stack)
                && !GearHelper.isBroken(stack));
    }
}
