/*
 * Lets getEnergyCap yield no capability. Right after the result of createOPCapForRegistration is
 * stored to a local, a null result makes the method return null at once. Any non-null storage lets
 * the original method continue.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.foxmcloud.draconicadditions.lib.DAContent", remap = false)
public abstract class DraconicAdditionsEnergyCapabilityMixin {
    /**
     * Return no energy capability when the item has no OP storage.
     */
    @Inject(method = "getEnergyCap",
            at = @At(value = "INVOKE_ASSIGN",
                    target = "Lcom/brandon3055/draconicevolution/items/equipment/IModularEnergyItem;createOPCapForRegistration(Lnet/minecraft/world/item/ItemStack;)Lcom/brandon3055/draconicevolution/api/modules/lib/ModularOPStorage;"),
            cancellable = true)
    private static void dc$allowAbsentEnergyStorage(
            ItemStack stack,
            CallbackInfoReturnable<ModularOPStorage> callback,
            @Local ModularOPStorage energyStorage) {
        // @Local reads the local that the call above has just assigned. Returning early skips the
        // rest of getEnergyCap, including anything that would use the null storage.
        if (energyStorage == null) callback.setReturnValue(null);
    }
}
