// Stand-in for Mojang's RenderSystem: no GL; it keeps the shader texture that drawing reads.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * The blend and shader calls below do nothing here, while Minecraft's change the GL state.
 */
public final class RenderSystem {
    private static ResourceLocation shaderTexture;

    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    /**
     * The unit is ignored, so every unit shares one texture here, unlike Minecraft, which keeps
     * one texture per unit.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTexture = texture;
    }

    public static ResourceLocation getShaderTexture(int unit) {
        return shaderTexture;
    }
}
