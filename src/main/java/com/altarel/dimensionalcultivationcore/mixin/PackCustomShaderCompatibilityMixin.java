/*
 * Hooks iris$shouldSkipThis, the method Iris adds to ShaderInstance, so that shaders from three
 * named mods follow their own rule. Each instance classifies its shader name on the first call and
 * caches the result. Every later call reuses the cached id without parsing again.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.shadows.ShadowRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ShaderInstance.class, priority = 900)
public abstract class PackCustomShaderCompatibilityMixin {
    @Shadow
    public abstract String getName();

    /**
     * Set after the first classification, even when nothing matched, so a name that fails to parse
     * or belongs to another namespace is never parsed again.
     */
    @Unique
    private boolean dc$classified;

    /**
     * Holds the parsed id only for the three listed namespaces. Null means the callback is left
     * alone and the Iris decision stands.
     */
    @Unique
    private ResourceLocation dc$nativeEffect;

    @Inject(method = "iris$shouldSkipThis", at = @At("HEAD"), cancellable = true, remap = false)
    private void dc$allowNativeEffects(CallbackInfoReturnable<Boolean> callback) {
        if (!dc$classified) {
            // A name that is not a valid resource location makes tryParse return null, and the
            // shader is treated like any unlisted one.
            ResourceLocation id = ResourceLocation.tryParse(getName());
            if (id != null) {
                String namespace = id.getNamespace();
                if (namespace.equals("draconicevolution")
                        || namespace.equals("brandonscore")
                        || namespace.equals("dysoncubeproject")) {
                    dc$nativeEffect = id;
                }
            }
            dc$classified = true;
        }

        // Unless Iris is set to skip them, these shaders are skipped only during the shadow pass.
        if (dc$nativeEffect != null && Iris.getIrisConfig() != null
                && !Iris.getIrisConfig().shouldSkip(dc$nativeEffect)) {
            // Returning ShadowRenderer.ACTIVE ties the answer to whether the shadow pass is
            // running at the moment of the call.
            callback.setReturnValue(ShadowRenderer.ACTIVE);
        }
    }
}
