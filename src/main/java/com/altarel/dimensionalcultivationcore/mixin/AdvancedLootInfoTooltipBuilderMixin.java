/*
 * Replaces the builder's call to the server registry's tooltip cache with a handler that tolerates
 * a null registry. @Pseudo lets the target be named by string.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.yanny.aci.manager.CoreClientRegistry;
import com.yanny.aci.manager.CorePluginManager;
import com.yanny.aci.manager.CoreServerRegistry;
import com.yanny.aci.tooltip.TooltipNodePalette;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/// Lets ALI's tooltip builder use the client registry's tooltip cache when no
/// server registry is available.
@Pseudo
@Mixin(targets = "com.yanny.aci.tooltip.TooltipBuilder", remap = false)
public abstract class AdvancedLootInfoTooltipBuilderMixin {
    @Redirect(
            method = "build()Lcom/yanny/aci/tooltip/TooltipNode;",
            at = @At(value = "INVOKE", target = "Lcom/yanny/aci/manager/CoreServerRegistry;getTooltipCache()Lcom/yanny/aci/tooltip/TooltipNodePalette;"))
    private TooltipNodePalette dc$useAvailableTooltipCache(CoreServerRegistry<?, ?, ?> serverRegistry) {
        // With a server registry present the original call runs unchanged.
        if (serverRegistry != null) return serverRegistry.getTooltipCache();

        CoreClientRegistry<?, ?, ?, ?, ?> clientRegistry = CorePluginManager.INSTANCE.clientRegistry;
        // With neither registry set up, this fails at once with a message naming the cause.
        if (clientRegistry == null) throw new IllegalStateException("ALI tooltip requested before client registry initialization");
        return clientRegistry.getTooltipCache();
    }
}
