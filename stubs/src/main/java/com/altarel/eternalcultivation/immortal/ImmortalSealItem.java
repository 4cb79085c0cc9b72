// Stand-in for Eternal Cultivation's ImmortalSealItem: only its travel to the overworld surface.
package com.altarel.eternalcultivation.immortal;

import com.altarel.eternalcultivation.world.SurfaceArrival;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

public final class ImmortalSealItem {
    private ImmortalSealItem() {
    }

    public static boolean travel(ServerPlayer player) {
        ServerLevel surface = player.server.overworld();
        Optional<BlockPos> spot = SurfaceArrival.find(surface, player, player.blockPosition());
        spot.ifPresent(pos -> player.changeDimension(new DimensionTransition(surface, Vec3.atBottomCenterOf(pos), Vec3.ZERO,
                player.getYRot(), player.getXRot(), false, DimensionTransition.PLAY_PORTAL_SOUND)));
        return spot.isPresent();
    }
}
