/*
 * Caches the model part baked for these item renderers so a layer is not baked again on every
 * render. The cache is tied to one model set and its reload counter, and is rebuilt when either
 * changes. Before each use the cached part's pose is restored from StableModelPose.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.altarel.dimensionalcultivationcore.client.ModelSetGeneration;
import com.altarel.dimensionalcultivationcore.client.StableModelPose;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Reuses the baked model part of these item renderers instead of baking the layer on every render.
 * The part is baked again when the model set changes or has been reloaded, and its pose is reset
 * before each use.
 */
@Pseudo
@Mixin(targets = {
        "net.unusual.block_factorys_bosses.client.renderer.FrozenFistItemRenderer",
        "net.unusual.block_factorys_bosses.client.renderer.DaggerItemRenderer",
        "net.unusual.block_factorys_bosses.client.renderer.KnightSwordItemRenderer",
        "net.unusual.block_factorys_bosses.client.renderer.LargeSwordItemRenderer",
        "net.unusual.block_factorys_bosses.client.renderer.WarriorSwordItemRenderer"
}, remap = false)
public abstract class FrozenFistModelCacheMixin {

    // The model set the cached part was baked from.
    @Unique private EntityModelSet dc$modelOwner;
    // The reload count of that model set at bake time.
    @Unique private long dc$meshGeneration = Long.MIN_VALUE;
    @Unique private ModelPart dc$gauntletRoot;
    // One pose holder per renderer instance, used with the cached root.
    @Unique private final StableModelPose dc$gauntletBindPose = new StableModelPose();

    @WrapOperation(method = "renderByItem", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/model/geom/EntityModelSet;bakeLayer(Lnet/minecraft/client/model/geom/ModelLayerLocation;)Lnet/minecraft/client/model/geom/ModelPart;"))
    private ModelPart dc$reuseGauntletMesh(EntityModelSet models, ModelLayerLocation layer,
                                           Operation<ModelPart> original) {
        // This cast works because EntityModelSetGenerationMixin adds ModelSetGeneration to
        // EntityModelSet.
        long generation = ((ModelSetGeneration) models).dc$modelGeneration();
        // A different model set or a higher reload count means the cached part may come from stale
        // layer data.
        if (dc$gauntletRoot == null || models != dc$modelOwner || generation != dc$meshGeneration) {
            // Every bakeLayer call in renderByItem goes through this cache.
            dc$gauntletRoot = original.call(models, layer);
            dc$modelOwner = models;
            dc$meshGeneration = generation;
        }
        // The cached part is shared between draws, so its pose is reset on every use.
        dc$gauntletBindPose.restore(dc$gauntletRoot);
        return dc$gauntletRoot;
    }
}
