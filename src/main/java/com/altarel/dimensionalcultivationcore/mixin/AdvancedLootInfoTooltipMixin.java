/*
 * Applies the same registry fallback to the static empty method of TooltipNode. Its call for the
 * server registry's tooltip cache is redirected. The handler returns the server cache when a
 * server registry exists, otherwise the client registry's cache, and throws IllegalStateException
 * if neither has been set up.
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

@Pseudo
@Mixin(targets = "com.yanny.aci.tooltip.TooltipNode", remap = false)
public abstract class AdvancedLootInfoTooltipMixin {
    @Redirect(
            method = "empty",
            at = @At(value = "INVOKE", target = "Lcom/yanny/aci/manager/CoreServerRegistry;getTooltipCache()Lcom/yanny/aci/tooltip/TooltipNodePalette;"))
    private static TooltipNodePalette dc$useAvailableTooltipCache(CoreServerRegistry<?, ?, ?> serverRegistry) {
        if (serverRegistry != null) return serverRegistry.getTooltipCache();

        CoreClientRegistry<?, ?, ?, ?, ?> clientRegistry = CorePluginManager.INSTANCE.clientRegistry;
        if (clientRegistry == null) throw new IllegalStateException("ALI tooltip requested before client registry initialization");
        return clientRegistry.getTooltipCache();
    }
}
