/*
 * Makes the pot helper's efficiency lookup return 0 at entry for an empty stack, without running
 * the original body; non-empty stacks reach the original lookup unchanged.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.darkhax.botanypots.common.impl.Helpers", remap = false)
public abstract class BotanyPotEmptyToolMixin {
    // An empty tool stack has no efficiency modifier, so skip the lookup entirely.
    @Inject(method = "efficiencyModifier", at = @At("HEAD"), cancellable = true)
    private static void dc$noEmptyToolSearch(RegistryAccess registries, ItemStack stack, CallbackInfoReturnable<Float> callback) {
        if (stack.isEmpty()) callback.setReturnValue(0F);
    }
}
