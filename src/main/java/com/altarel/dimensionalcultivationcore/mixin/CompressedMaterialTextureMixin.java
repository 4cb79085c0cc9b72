/*
 * Replaces the top-texture lookup for blocks in the allthecompressed namespace. It reads the
 * upward-facing quads of the default state and returns the first sprite that is neither the
 * missing texture nor an allthecompressed block/layer_ overlay. Other blocks fall through to the
 * original method, and so do compressed blocks where no quad qualifies.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reads baked quads and picks the first top-face sprite that is neither missing nor a layer overlay.
 */
@Pseudo
@Mixin(targets = "thedarkcolour.exdeorum.client.RenderUtil", remap = false)
public abstract class CompressedMaterialTextureMixin {
    @Inject(method = "getTopTexture", at = @At("HEAD"), cancellable = true)
    private static void dimensionalCultivation$actualCompressedFace(Block block, BakedModel model,
                                                                    CallbackInfoReturnable<TextureAtlasSprite> cir) {
        if (!net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block).getNamespace()
                .equals("allthecompressed")) {
            return;
        }

        // The random source is created with a fixed seed and the model data is empty, so the
        // random input is the same on every call for a given model.
        for (BakedQuad quad : model.getQuads(block.defaultBlockState(), net.minecraft.core.Direction.UP,
                net.minecraft.util.RandomSource.create(42L),
                net.neoforged.neoforge.client.model.data.ModelData.EMPTY, null)) {
            TextureAtlasSprite sprite = quad.getSprite();
            var id = sprite.contents().name();
            // && binds tighter than ||, so the layer_ check applies only to allthecompressed
            // sprites, while the missing texture is skipped in any namespace.
            if (id.equals(net.minecraft.client.renderer.texture.MissingTextureAtlasSprite.getLocation())
                    || id.getNamespace().equals("allthecompressed") && id.getPath().startsWith("block/layer_")) {
                continue;
            }
            cir.setReturnValue(sprite);
            return;
        }
    }
}
