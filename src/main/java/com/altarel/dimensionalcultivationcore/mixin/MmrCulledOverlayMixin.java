/*
 * Wraps the Map.forEach call inside getQuads of the mod's hatch, casing and controller baked
 * models so the per-face drawing callback runs only for faces whose quad list is not empty.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = {
    "es.degrassi.mmreborn.client.integration.athena.model.hatch.HatchBakedModel",
    "es.degrassi.mmreborn.client.integration.athena.model.casing.CasingBakedModel",
    "es.degrassi.mmreborn.client.integration.athena.model.controller.ControllerBakedModel"
}, remap = false)
public abstract class MmrCulledOverlayMixin {
    // The original forEach still runs over the whole map; only the callback is wrapped, so the
    // map's entries and iteration order are unchanged.
    @WrapOperation(method = "getQuads", at = @At(value = "INVOKE", target = "Ljava/util/Map;forEach(Ljava/util/function/BiConsumer;)V"))
    private void dc$visibleFacesOnly(final Map<Direction, List<?>> layer, final BiConsumer<Direction, List<?>> draw,
                                     final Operation<Void> original) {
        // Only pass on faces that actually have quads.
        original.call(layer, (BiConsumer<Direction, List<?>>) (face, quads) -> {
            if (!quads.isEmpty()) draw.accept(face, quads);
        });
    }
}
