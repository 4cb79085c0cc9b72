/*
 * Hooks the end of EntityModelSet's constructor, so the swap happens once per instance, before any
 * later bakeLayer call queues parts into the handoff. The two accessors first read and then
 * rewrite the same Accessories field.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.WeakHandoffDeque;

import java.util.Deque;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces Accessories' model-root handoff deque with a non-owning one,
 * carrying over whatever it already holds.
 */
@Mixin(value = EntityModelSet.class, priority = 900)
public abstract class AccessoriesWeakModelRootsMixin {
    @Accessor(value = "accessories$modelPartStorage", remap = false)
    protected abstract Deque<ModelPart> dc$originalRootHandoff();

    @Mutable
    @Accessor(value = "accessories$modelPartStorage", remap = false)
    protected abstract void dc$replaceRootHandoff(Deque<ModelPart> handoff);

    @Inject(method = "<init>", at = @At("RETURN"))
    private void dc$useNonOwningHandoff(CallbackInfo ci) {
        WeakHandoffDeque<ModelPart> weak = new WeakHandoffDeque<>();
        // The old contents are copied before the swap, so parts queued during construction are not
        // lost.
        weak.addAll(dc$originalRootHandoff());
        dc$replaceRootHandoff(weak);
    }
}
