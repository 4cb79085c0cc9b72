/*
 * Rewrites a purchase toast after it is built, so that its icon comes from SourceShop.display and
 * its description shows the cost in Source Stones. Toasts that do not match the expected
 * translation shape keep their original contents.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.SourceShop;
import com.altarel.eternalcultivation.source.SourceStoneText;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.holysweet.questshop.client.toast.PurchaseToast", remap = false)
public abstract class SourceShopToastMixin {
    @Shadow @Final @Mutable private ItemStack icon;
    @Shadow @Final @Mutable private Component desc;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void dc$stones(CallbackInfo ci) {
        // Acts only on the purchase-detail key with exactly three arguments, the third being a
        // Number used as the cost.
        if (desc.getContents() instanceof TranslatableContents tr
            && tr.getKey().equals("questshop.buy.toast.detail") && tr.getArgs().length == 3
            && tr.getArgs()[2] instanceof Number cost) {
            // The stack's registry id and count are fed to SourceShop.display, just as the shop
            // row uses the item id and amount.
            icon = SourceShop.display(BuiltInRegistries.ITEM.getKey(icon.getItem()), icon.getCount());
            // intValue truncates any fractional cost.
            desc = SourceStoneText.format(cost.intValue(), false).append(" Source Stones");
        }
    }
}
