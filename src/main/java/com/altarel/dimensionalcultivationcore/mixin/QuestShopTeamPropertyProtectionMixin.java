/*
 * Adds rules for two questshop team properties, coins and category_settings: both are reported as
 * not player-editable and as hidden. Every other property keeps its original answers. The check
 * reads only the property's id, which is shadowed from the target.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev.ftb.mods.ftbteams.api.property.TeamProperty", remap = false)
public abstract class QuestShopTeamPropertyProtectionMixin {
    @Shadow
    @Final
    protected ResourceLocation id;

    @Unique
    private boolean dc$isQuestShopAccountData() {
        // Both namespace and path must match. For example, questshop:coins qualifies, while
        // another mod's coins property does not.
        return "questshop".equals(id.getNamespace())
                && ("coins".equals(id.getPath()) || "category_settings".equals(id.getPath()));
    }

    /**
     * Setting a value at HEAD cancels the original isPlayerEditable, and only for these two ids.
     */
    @Inject(method = "isPlayerEditable", at = @At("HEAD"), cancellable = true)
    private void dc$protectAccountData(CallbackInfoReturnable<Boolean> callback) {
        if (dc$isQuestShopAccountData()) {
            callback.setReturnValue(false);
        }
    }

    /**
     * Uses the same id test, so the two properties are always locked and hidden together.
     */
    @Inject(method = "isHidden", at = @At("HEAD"), cancellable = true)
    private void dc$hideAccountData(CallbackInfoReturnable<Boolean> callback) {
        if (dc$isQuestShopAccountData()) {
            callback.setReturnValue(true);
        }
    }
}
