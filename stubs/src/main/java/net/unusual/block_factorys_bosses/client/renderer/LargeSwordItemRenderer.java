// Stand-in for Block Factory's Bosses' LargeSwordItemRenderer: bakes its layer on every draw and gives back the part drawn.
package net.unusual.block_factorys_bosses.client.renderer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

public class LargeSwordItemRenderer {
    public ModelPart renderByItem(EntityModelSet models, ModelLayerLocation layer) {
        return models.bakeLayer(layer);
    }
}
