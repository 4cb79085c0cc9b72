/*
 * Ties the guide's static preview entity cache to the current client world. After the original
 * login handler fills livingEntities, the world is recorded with WootGuideWorldCleanup.populated.
 * Every getLivingEntities call first runs clearStale and, if needsRebuild reports that the current
 * level differs, re-runs the login handler with a newly built LoggingIn event. That re-run passes
 * through the TAIL hook again and records the new world.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.WootGuideWorldCleanup;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "wootrevived.woot.events.client.GuideCacheLivingEntities", remap = false)
public abstract class WootGuideWorldCacheMixin {
    @Shadow @Final private static Map<EntityType<?>, LivingEntity> livingEntities;
    /**
     * A shadow stub: the body never runs, because calls are routed to the target class's own
     * handler.
     */
    @Shadow public static void onClientLoggingIn(net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingIn event) { throw new AssertionError("Mixin shadow"); }

    @Inject(method = "onClientLoggingIn", at = @At("TAIL"))
    private static void dc$rememberPreviewWorld(ClientPlayerNetworkEvent.LoggingIn event, CallbackInfo ci) {
        // TAIL placement means the map is already filled when the world is recorded against it.
        WootGuideWorldCleanup.populated(livingEntities, event.getPlayer().level());
    }

    // Rebuilds the preview entity cache when the client world has changed
    @Inject(method = "getLivingEntities", at = @At("HEAD"))
    private static void dc$refreshPreviewsOnDemand(CallbackInfoReturnable<Map<EntityType<?>, LivingEntity>> cir) {
        Minecraft mc = Minecraft.getInstance();
        // Off the client thread the cache is returned untouched, with no clearing or rebuilding.
        if (!mc.isSameThread()) return;
        WootGuideWorldCleanup.clearStale();
        // The player, game mode and connection are all required to construct the LoggingIn event
        // below.
        if (mc.player != null && mc.gameMode != null && mc.getConnection() != null && WootGuideWorldCleanup.needsRebuild(mc.level)) {
            // Calling the shadowed handler refills livingEntities and re-triggers the TAIL hook,
            // so populated records the current level.
            onClientLoggingIn(new ClientPlayerNetworkEvent.LoggingIn(mc.gameMode, mc.player, mc.getConnection().getConnection()));
        }
    }
}
