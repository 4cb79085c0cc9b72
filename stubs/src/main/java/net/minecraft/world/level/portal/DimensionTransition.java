// Stand-in for Minecraft's DimensionTransition: where an entity changing dimension goes.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot, boolean missingRespawnBlock,
        DimensionTransition.PostDimensionTransition postDimensionTransition) {
    /**
     * Does nothing here, where Minecraft plays the portal travel sound.
     */
    public static final PostDimensionTransition PLAY_PORTAL_SOUND = entity -> {
    };

    public interface PostDimensionTransition {
        void onTransition(Entity entity);
    }
}
