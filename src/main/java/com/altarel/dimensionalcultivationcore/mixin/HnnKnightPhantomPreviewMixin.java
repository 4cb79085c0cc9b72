/*
 * Makes the knight phantom model's render treat the entity as charging at the player whenever
 * WeirdRenderThings.translucent is true. Otherwise it keeps the real isChargingAtPlayer result.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.shadowsoffire.hostilenetworks.client.WeirdRenderThings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "twilightforest.client.model.entity.KnightPhantomModel", remap = false)
public abstract class HnnKnightPhantomPreviewMixin {
    @ModifyExpressionValue(method = "renderToBuffer", at = @At(value = "INVOKE", target = "Ltwilightforest/entity/boss/KnightPhantom;isChargingAtPlayer()Z"))
    private boolean dc$showHologram(boolean charging) {
        // Short-circuits, so the flag is read only when the entity is not really charging.
        return charging || WeirdRenderThings.translucent;
    }
}
