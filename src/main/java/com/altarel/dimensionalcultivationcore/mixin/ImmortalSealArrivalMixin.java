/*
 * Redirects every SurfaceArrival.find call in the immortal seal's travel method to
 * SealArrival.returning, with the same surface level, player and approximate position. Unlike the
 * guardian realm hook there is no condition, so seal travel always uses the returning arrival.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.SealArrival;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.altarel.eternalcultivation.immortal.ImmortalSealItem", remap = false)
public abstract class ImmortalSealArrivalMixin {
    @Redirect(method = "travel", at = @At(value = "INVOKE", target = "Lcom/altarel/eternalcultivation/world/SurfaceArrival;find(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/core/BlockPos;)Ljava/util/Optional;"))
    private static Optional<BlockPos> dc$returnHome(ServerLevel surface, ServerPlayer player, BlockPos approximate) {
        return SealArrival.returning(surface, player, approximate);
    }
}
