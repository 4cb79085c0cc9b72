/*
 * Adds a reload counter to the entity model set and exposes it through ModelSetGeneration.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.ModelSetGeneration;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Counts resource reloads of the entity model set, so that cached baked model parts can tell when
 * they are stale.
 */
@Mixin(EntityModelSet.class)
public abstract class EntityModelSetGenerationMixin implements ModelSetGeneration {

    /**
     * Starts at zero and increases by one after every reload of this model set.
     */
    @Unique private long dc$modelGeneration;

    /**
     * At RETURN the reload has finished, so a reader that sees the new value also sees the
     * reloaded layers.
     */
    @Inject(method = "onResourceManagerReload", at = @At("RETURN"))
    private void dc$advanceGeneration(ResourceManager resources, CallbackInfo ci) {
        dc$modelGeneration++;
    }

    @Override
    public long dc$modelGeneration() {
        return dc$modelGeneration;
    }
}
