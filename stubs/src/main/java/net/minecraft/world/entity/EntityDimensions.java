// Stand-in for Minecraft's EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record EntityDimensions(float width, float height) {
    public AABB makeBoundingBox(Vec3 pos) {
        return new AABB(pos.x - width / 2.0, pos.y, pos.z - width / 2.0, pos.x + width / 2.0, pos.y + height, pos.z + width / 2.0);
    }
}
