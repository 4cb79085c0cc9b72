/*
 * Runs after the body of CorpseCurios' `onPlayerDeathPre` handler and passes the dying player to
 * `CurioGraveRecovery.markCosmetics`, so marking sees whatever that handler already did.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.leclowndu93150.baguettelib.event.entity.death.PlayerDeathEvent;
import com.altarel.dimensionalcultivationcore.compat.CurioGraveRecovery;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Marks the dying player's cosmetics for later recovery once CorpseCurios' pre-death handler has run.
 */
@Pseudo
@Mixin(targets = "com.leclowndu93150.corpsecurioscompat.DeathEventHandler", remap = false)
public abstract class CurioGraveCosmeticMixin {

    @Inject(method = "onPlayerDeathPre", at = @At("TAIL"))
    private static void dimensionalcultivation$mark(PlayerDeathEvent.Pre event, CallbackInfo callback) {
        // Injected at the tail, so a `return` taken earlier inside the handler skips this call.
        CurioGraveRecovery.markCosmetics(event.getPlayer());
    }
}
