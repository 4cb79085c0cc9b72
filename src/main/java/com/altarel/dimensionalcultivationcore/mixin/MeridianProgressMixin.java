/*
 * Answers team progress queries for quest objects that MeridianLayouts maps to a source object by
 * asking the same TeamData about that source. This covers relative progress, completion, start
 * state and unclaimed rewards. Objects whose source is null go through the unmodified method.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;

import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.TeamData;

import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TeamData.class, remap = false)
public abstract class MeridianProgressMixin {
    /**
     * Cancelling at HEAD skips the original body entirely for mapped objects.
     */
    @Inject(method = "getRelativeProgress", at = @At("HEAD"), cancellable = true)
    private void dc$progress(QuestObject object, CallbackInfoReturnable<Integer> cir) {
        QuestObject source = MeridianLayouts.source(object);
        // The call on the source re-enters this hook. A chain of mapped sources is followed until
        // one maps to null, so a mapping that leads back to itself would never end.
        if (source != null) cir.setReturnValue(((TeamData) (Object) this).getRelativeProgress(source));
    }

    @Inject(method = "isCompleted", at = @At("HEAD"), cancellable = true)
    private void dc$completed(QuestObject object, CallbackInfoReturnable<Boolean> cir) {
        QuestObject source = MeridianLayouts.source(object);
        if (source != null) cir.setReturnValue(((TeamData) (Object) this).isCompleted(source));
    }

    @Inject(method = "isStarted", at = @At("HEAD"), cancellable = true)
    private void dc$started(QuestObject object, CallbackInfoReturnable<Boolean> cir) {
        QuestObject source = MeridianLayouts.source(object);
        if (source != null) cir.setReturnValue(((TeamData) (Object) this).isStarted(source));
    }

    /**
     * The player argument is passed through unchanged, and only the quest object is substituted.
     */
    @Inject(method = "hasUnclaimedRewards", at = @At("HEAD"), cancellable = true)
    private void dc$rewards(UUID player, QuestObject object, CallbackInfoReturnable<Boolean> cir) {
        QuestObject source = MeridianLayouts.source(object);
        if (source != null) cir.setReturnValue(((TeamData) (Object) this).hasUnclaimedRewards(player, source));
    }
}
