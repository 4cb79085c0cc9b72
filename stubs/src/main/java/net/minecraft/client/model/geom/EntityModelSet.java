// Stand-in for Minecraft's EntityModelSet (with the deque Accessories adds to it): each bake makes a new part.
package net.minecraft.client.model.geom;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

public class EntityModelSet {
    private Deque<ModelPart> accessories$modelPartStorage = new ArrayDeque<>();

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        ModelPart root = new ModelPart(Map.of("main", new ModelPart(Map.of())));
        accessories$modelPartStorage.add(root);
        return root;
    }

    public void onResourceManagerReload(ResourceManager resources) {
    }
}
