/*
 * Overrides two construction stick checks for tools that PackToolRepair covers. For protected
 * tools, PackToolRepair.isMaterial decides whether a repair material is valid. For tools that use
 * durability, one point of remaining durability is held back. Other tools keep the original
 * behavior.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mrbysco.constructionstick.items.stick.ItemStickBasic", remap = false)
public abstract class ConstructionStickRepairMixin {
    @Inject(method = "isValidRepairItem", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$material(ItemStack tool, ItemStack material,
                                                 CallbackInfoReturnable<Boolean> cir) {
        if (PackToolRepair.protectedTool(tool)) {
            cir.setReturnValue(PackToolRepair.isMaterial(tool, material));
        }
    }

    @Inject(method = "remainingDurability", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$reserveLastPoint(ItemStack tool, CallbackInfoReturnable<Integer> cir) {
        if (PackToolRepair.usesDurability(tool)) {
            // One point is held back and the result is clamped at zero: with max 100, damage 98
            // gives 1, and damage 99 or 100 gives 0.
            cir.setReturnValue(Math.max(0, tool.getMaxDamage() - tool.getDamageValue() - 1));
        }
    }
}
