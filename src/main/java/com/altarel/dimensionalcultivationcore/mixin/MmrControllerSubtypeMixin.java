/*
 * Replaces the subtype key that the mod's JEI plugin computes for controller item stacks with one
 * built only from the stack's machine-data component, so stacks whose component has the same text
 * share one key. Both the current and the legacy subtype methods are cut off at their head and
 * return the same string.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import es.degrassi.mmreborn.common.registration.DataComponentRegistration;

import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "es.degrassi.mmreborn.common.integration.jei.MMRJeiPlugin$5", remap = false)
public abstract class MmrControllerSubtypeMixin {
    @Inject(method = "getSubtypeData(Lnet/minecraft/world/item/ItemStack;Lmezz/jei/api/ingredients/subtypes/UidContext;)Ljava/lang/Object;", at = @At("HEAD"), cancellable = true)
    private void dc$stableId(ItemStack stack, UidContext context, CallbackInfoReturnable<Object> cir) {
        var id = stack.get(DataComponentRegistration.MACHINE_DATA.get());
        // Without a machine-data component every such stack shares the fixed dummy key; otherwise
        // the component's toString() is the whole key, so its text form decides which stacks
        // merge.
        cir.setReturnValue(id == null ? "modular_machinery_reborn:dummy" : id.toString());
    }

    @Inject(method = "getLegacyStringSubtypeInfo(Lnet/minecraft/world/item/ItemStack;Lmezz/jei/api/ingredients/subtypes/UidContext;)Ljava/lang/String;", at = @At("HEAD"), cancellable = true)
    private void dc$stableLegacyId(ItemStack stack, UidContext context, CallbackInfoReturnable<String> cir) {
        var id = stack.get(DataComponentRegistration.MACHINE_DATA.get());
        cir.setReturnValue(id == null ? "modular_machinery_reborn:dummy" : id.toString());
    }
}
