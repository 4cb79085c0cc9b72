/*
 * Cancels RitualManager.onDataChanged just before it fetches the active ritual data, but only when
 * the manager's server level or position is null, so the rest of that method does not run.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.RitualManager", remap = false)
public abstract class ForbiddenArcanusRitualClientSyncMixin {
    @Shadow
    private ServerLevel level;
    @Shadow
    private BlockPos pos;

    /**
     * require = 1 with allow = 1 demands exactly one getActiveRitualData call site in
     * onDataChanged; code before that call still runs.
     */
    @Inject(method = "onDataChanged", at = @At(value = "INVOKE", target = "Lcom/stal111/forbidden_arcanus/common/block/entity/forge/ritual/RitualManager;getActiveRitualData()Ljava/util/Optional;"), cancellable = true, require = 1, allow = 1)
    private void dc$keepRitualValidationOnServer(CallbackInfo info) {
        // If either field is null, the method stops here; otherwise it continues unchanged.
        if (this.level == null || this.pos == null) {
            info.cancel();
        }
    }
}
