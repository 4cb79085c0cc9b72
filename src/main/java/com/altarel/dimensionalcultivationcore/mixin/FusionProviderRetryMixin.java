/*
 * Throttles pushes on a pattern provider. Once a push of a pattern fails, later pushes of that
 * same pattern object in the same game tick return false without running the original logic. The
 * head hook resets the failure set when the tick changes, and the return hook records failures, so
 * the two work as a pair around every push.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.crafting.IPatternDetails;
import appeng.api.stacks.KeyCounter;
import appeng.helpers.patternprovider.PatternProviderLogicHost;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 同一 tick 内推送失败的样板不再重复尝试，下一 tick 重新允许。
 */
@Pseudo
@Mixin(targets = "com.ae2draconicfusion.autocrafter.ae2.DraconicPatternProviderLogic",
        remap = false)
public abstract class FusionProviderRetryMixin {
    @Shadow
    @Final
    private PatternProviderLogicHost host;

    /**
     * Game tick that the failure set belongs to. Starting at Long.MIN_VALUE makes the first push
     * reset the set.
     */
    @Unique
    private long dc$attemptTick = Long.MIN_VALUE;

    /**
     * Identity-backed set, so patterns are matched by reference and not by equals.
     */
    @Unique
    private final Set<IPatternDetails> dc$failed =
            Collections.newSetFromMap(new IdentityHashMap<>());

    @Inject(method = "pushPattern", at = @At("HEAD"), cancellable = true)
    private void dc$retryNextTick(IPatternDetails details, KeyCounter[] inputHolder,
            CallbackInfoReturnable<Boolean> cir) {
        // Without a server level there is no game time to key on, so the throttle is not applied.
        if (!(host.getBlockEntity().getLevel() instanceof ServerLevel level)) {
            return;
        }
        long now = level.getGameTime();
        if (now != dc$attemptTick) {
            dc$attemptTick = now;
            dc$failed.clear();
        }
        if (dc$failed.contains(details)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "pushPattern", at = @At("RETURN"))
    private void dc$recordFailure(IPatternDetails details, KeyCounter[] inputHolder,
            CallbackInfoReturnable<Boolean> cir) {
        // At most 128 failed patterns are recorded per tick; failures beyond that are not
        // remembered and may be pushed again in the same tick.
        if (!cir.getReturnValueZ() && dc$failed.size() < 128) {
            dc$failed.add(details);
        }
    }
}
