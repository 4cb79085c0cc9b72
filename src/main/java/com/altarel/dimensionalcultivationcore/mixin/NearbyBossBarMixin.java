/*
 * Hooks ServerBossEvent so that NearbyBossBars decides whether a player may be added to a bar. It
 * is also told of each single removal and of each full clear, which keeps its tracking in step
 * with the bar's players.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.event.NearbyBossBars;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerBossEvent.class)
public abstract class NearbyBossBarMixin {
    @Inject(method = "addPlayer", at = @At("HEAD"), cancellable = true)
    private void dc$range(ServerPlayer player, CallbackInfo callback) {
        // Cancelling skips the original add, so the player is not added to the bar.
        if (!NearbyBossBars.allowAdd((ServerBossEvent) (Object) this, player)) callback.cancel();
    }

    @Inject(method = "removePlayer", at = @At("HEAD"))
    private void dc$untrack(ServerPlayer player, CallbackInfo callback) {
        // This runs at HEAD, so NearbyBossBars is notified even if the player was never on this
        // bar.
        NearbyBossBars.remove((ServerBossEvent) (Object) this, player);
    }

    @Inject(method = "removeAllPlayers", at = @At("HEAD"))
    private void dc$clear(CallbackInfo callback) {
        // A full clear drops all tracking for this bar before the original removal runs.
        NearbyBossBars.clear((ServerBossEvent) (Object) this);
    }
}
