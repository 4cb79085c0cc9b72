/*
 * Snapshots the pose and x, y, z scale of every part under a model root. Each restore call writes
 * those values back, undoing any animation changes made since the snapshot.
 */
package com.altarel.dimensionalcultivationcore.client;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class StableModelPose {
    private ModelPart root;
    private final Map<ModelPart, Transform> transforms = new IdentityHashMap<>();

    public void restore(ModelPart currentRoot) {
        // Roots are compared by reference. The first call with a new root discards the old
        // snapshot and records that root's current state as the baseline, so the restore that
        // follows changes nothing.
        if (root != currentRoot) {
            root = currentRoot;
            transforms.clear();
            root.getAllParts().forEach(part -> transforms.put(part, new Transform(part.storePose(), part.xScale, part.yScale, part.zScale)));
        }
        transforms.forEach((part, transform) -> {
            part.loadPose(transform.pose());
            part.xScale = transform.xScale();
            part.yScale = transform.yScale();
            part.zScale = transform.zScale();
        });
    }

    private record Transform(PartPose pose, float xScale, float yScale, float zScale) {
    }
}
