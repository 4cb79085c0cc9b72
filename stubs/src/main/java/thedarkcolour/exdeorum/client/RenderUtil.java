// Stand-in for Ex Deorum's RenderUtil: the top texture of a block is the sprite of its model's first top quad.
package thedarkcolour.exdeorum.client;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.data.ModelData;

public final class RenderUtil {
    private RenderUtil() {
    }

    public static TextureAtlasSprite getTopTexture(Block block, BakedModel model) {
        return model.getQuads(block.defaultBlockState(), Direction.UP, RandomSource.create(), ModelData.EMPTY, null)
                .getFirst().getSprite();
    }
}
