/*
 * Skips the gravestone block entity's clearContent when GraveProtection reports the grave's
 * position in its level as protected, so the stored items stay in place. A grave with no level is
 * cleared as usual.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.event.GraveProtection;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity", remap = false)
public abstract class GraveInventoryProtectionMixin {
    @Inject(method = "clearContent", at = @At("HEAD"), cancellable = true)
    private void dc$preventInventoryErasure(CallbackInfo info) {
        // The cast through Object lets the mixin treat itself as the target, which is a
        // BlockEntity at runtime.
        BlockEntity grave = (BlockEntity) (Object) this;
        // Cancelling at HEAD skips the whole original body.
        if (grave.getLevel() != null && GraveProtection.isProtected(grave.getLevel(), grave.getBlockPos())) {
            info.cancel();
        }
    }
}
