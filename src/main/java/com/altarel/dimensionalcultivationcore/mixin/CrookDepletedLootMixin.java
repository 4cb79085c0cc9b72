/*
 * Applies to both the crook and hammer loot modifiers. When the loot context carries a tool and
 * PackToolRepair reports it depleted, doApply returns the incoming loot list unchanged, so the
 * modifier adds nothing. With no tool parameter, or with a tool that is not depleted, the original
 * modifier runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = {
        "thedarkcolour.exdeorum.loot.CrookLootModifier",
        "thedarkcolour.exdeorum.loot.HammerLootModifier"
}, remap = false)
public abstract class CrookDepletedLootMixin {
    @Inject(method = "doApply", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$noWornToolBonus(ObjectArrayList<ItemStack> loot, LootContext context,
                                                        CallbackInfoReturnable<ObjectArrayList<ItemStack>> cir) {
        // getParamOrNull yields null when the context has no tool, and the check below treats that
        // case as not depleted.
        ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
        if (tool != null && PackToolRepair.depleted(tool)) {
            cir.setReturnValue(loot);
        }
    }
}
