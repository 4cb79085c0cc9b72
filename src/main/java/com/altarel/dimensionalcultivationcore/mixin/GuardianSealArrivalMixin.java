/*
 * Redirects the surface-arrival lookup inside the guardian realm's travel method. Travel to point
 * 3 lands through SealArrival.returning, and every other point keeps SurfaceArrival.find with the
 * same arguments.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.SealArrival;
import com.altarel.eternalcultivation.world.SurfaceArrival;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.altarel.eternalcultivation.world.GuardianRealmTravel", remap = false)
public abstract class GuardianSealArrivalMixin {
    @Redirect(method = "travel", at = @At(value = "INVOKE", target = "Lcom/altarel/eternalcultivation/world/SurfaceArrival;find(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/core/BlockPos;)Ljava/util/Optional;"))
    private static Optional<BlockPos> dc$returnHome(ServerLevel surface, ServerPlayer player, BlockPos approximate, ServerPlayer unusedPlayer, int point) {
        return point == 3 ? SealArrival.returning(surface, player, approximate) : SurfaceArrival.find(surface, player, approximate);
    }
}
