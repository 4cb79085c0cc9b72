// Stand-in for Minecraft's HierarchicalModel: a model with one root part.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class HierarchicalModel<E> {
    public abstract ModelPart root();
}
