/*
 * Hooks the statue renderer so that its preview entity map is handed to StatuePreviewWorldCleanup
 * once construction finishes. Before each fakeEntity call, StatuePreviewWorldCleanup.sync runs so
 * that the cleanup runs ahead of preview entity creation.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.StatuePreviewWorldCleanup;

import java.util.Map;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.neoforge.LegacyNeoForgeClientBootstrap$LegacyStoneStatueRenderer", remap = false)
public abstract class StoneStatuePreviewWorldMixin {
    @Shadow @Final private Map<String, Entity> hollowEntityMap;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void dc$trackPreviewCache(CallbackInfo ci) {
        // Passes the renderer's own map field, so the tracker sees the same map the renderer keeps
        // filling.
        StatuePreviewWorldCleanup.track(hollowEntityMap);
    }

    @Inject(method = "fakeEntity", at = @At("HEAD"))
    private void dc$useCurrentPreviewWorld(CallbackInfoReturnable<Entity> cir) {
        // A HEAD injection with no cancel, so sync always runs first and fakeEntity's result is
        // left as it was.
        StatuePreviewWorldCleanup.sync();
    }
}
