/*
 * Runs after every EntityModelSet.bakeLayer call. Only for the block_factorys_bosses
 * modelice_gauntlet main layer, it takes the part just baked back out of the
 * accessories$modelPartStorage deque, so that part is no longer held there.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.Deque;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Drops the freshly baked skor gauntlet root from Accessories' pending model-part queue. */
@Mixin(value = EntityModelSet.class, priority = 900)
public abstract class AccessoriesSkorRootHandoffMixin {
    @Unique
    private static final ModelLayerLocation DC_SKOR_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses",
                    "modelice_gauntlet"), "main");

    /**
     * The field name is used exactly as written, without remapping, since it is not a game field
     * name.
     */
    @Accessor(value = "accessories$modelPartStorage", remap = false)
    protected abstract Deque<ModelPart> dc$pendingModelRoots();

    @Inject(method = "bakeLayer", at = @At("RETURN"))
    private void dc$releaseUnusedSkorHandoff(ModelLayerLocation layer,
                                             CallbackInfoReturnable<ModelPart> cir) {
        if (DC_SKOR_LAYER.equals(layer)) {
            // Only the first occurrence of the returned part is removed; if the part is not
            // queued, the deque is left unchanged.
            dc$pendingModelRoots().removeFirstOccurrence(cir.getReturnValue());
        }
    }
}
