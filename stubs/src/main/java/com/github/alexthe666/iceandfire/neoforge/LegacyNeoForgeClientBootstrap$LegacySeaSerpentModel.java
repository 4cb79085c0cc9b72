// Stand-in for Ice and Fire's legacy sea serpent model: setAngles picks the model data and turns the shared parts by it.
package com.github.alexthe666.iceandfire.neoforge;

import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

public class LegacyNeoForgeClientBootstrap$LegacySeaSerpentModel extends HierarchicalModel<Object> {
    private final ModelPart root = new ModelPart(Map.of("body", new ModelPart(Map.of())));
    private LegacyNeoForgeClientBootstrap$LegacyTabulaModelData activeModel;

    @Override
    public ModelPart root() {
        return root;
    }

    public void setAngles(LegacyNeoForgeClientBootstrap$LegacyTabulaModelData model) {
        activeModel = model;
        root.getAllParts().forEach(part -> part.xRot += activeModel.rotation());
    }
}
