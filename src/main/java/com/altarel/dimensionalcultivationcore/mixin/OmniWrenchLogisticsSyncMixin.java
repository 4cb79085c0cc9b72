/*
 * Replaces the omni wrench helper that writes a logistics node's sync data into a packet buffer,
 * so the bytes come from Logistics Networks' own NodeMenuSync.write.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import me.almana.logisticsnetworks.entity.LogisticsNodeEntity;
import me.almana.logisticsnetworks.menu.NodeMenuSync;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.FriendlyByteBuf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.omnitools.omniTools.compat.logisticsnetworks.LogisticsNetworksCompatUtil",
        remap = false)
public abstract class OmniWrenchLogisticsSyncMixin {

    /**
     * The full descriptor pins the one overload that takes a buffer, a node and a registry
     * provider.
     */
    @Inject(method = "writeNodeSyncData(Lnet/minecraft/network/FriendlyByteBuf;Lme/almana/logisticsnetworks/entity/LogisticsNodeEntity;Lnet/minecraft/core/HolderLookup$Provider;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void dc$writeCurrentNodeMenu(FriendlyByteBuf data,
            LogisticsNodeEntity node, HolderLookup.Provider registries,
            CallbackInfo callback) {
        // The buffer, node and registries are passed through, with 0 as the last argument.
        // Cancelling afterwards skips the original body, so the buffer holds only what this call
        // wrote.
        NodeMenuSync.write(data, node, registries, 0);
        callback.cancel();
    }
}
