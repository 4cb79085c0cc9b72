// Stand-in for Minecraft's SimpleBakedModel: quads per face and a particle sprite.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class SimpleBakedModel implements BakedModel {
    private final Map<Direction, List<BakedQuad>> faces;
    private final TextureAtlasSprite particle;

    public SimpleBakedModel(Map<Direction, List<BakedQuad>> faces, TextureAtlasSprite particle) {
        this.faces = faces;
        this.particle = particle;
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
        // Quads come only from the per-side map; Minecraft answers a null side with its separate
        // unculled list.
        return faces.getOrDefault(side, List.of());
    }

    @Override
    public TextureAtlasSprite getParticleIcon(ModelData data) {
        return particle;
    }

    @Override
    public boolean isCustomRenderer() {
        return false;
    }
}
