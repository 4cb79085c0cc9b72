/*
 * Makes Modular Machinery Reborn's component manager walk its component lists with sequential
 * streams instead of parallel ones, so every element is processed on the calling thread in the
 * list's order.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Replaces MMR's parallel component streams with sequential ones so reads stay on the calling thread. */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.manager.ComponentManager", remap = false)
public abstract class MmrComponentThreadMixin {
    /**
     * Only calls to List.parallelStream inside getComponent are replaced; the rest of that
     * method's stream pipeline runs as before.
     */
    @Redirect(method = "getComponent",
            at = @At(value = "INVOKE",
                    target = "Ljava/util/List;parallelStream()Ljava/util/stream/Stream;"))
    private Stream<?> dc$localComponents(final List<?> components) {
        return components.stream();
    }

    /**
     * Both found-list methods call parallelStream through Collection, so they need a separate
     * redirect with a matching target.
     */
    @Redirect(method = {"getFoundComponentsList", "getFoundModifiersList"},
            at = @At(value = "INVOKE",
                    target = "Ljava/util/Collection;parallelStream()Ljava/util/stream/Stream;"))
    private Stream<?> dc$localState(final Collection<?> components) {
        return components.stream();
    }
}
