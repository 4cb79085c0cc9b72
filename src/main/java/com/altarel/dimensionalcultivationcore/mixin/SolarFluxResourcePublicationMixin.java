/*
 * Lets the panel resource pack run its one-time init as soon as every panel and material is really
 * registered, not only once canInit is set. It also forces that init before any resource lookup.
 * The redirect supplies the readiness test inside init. The wrapper runs init under a lock on the
 * pack and undoes hasInit if init throws. Because getResource calls init first, a lookup that
 * arrives too early just tries again on a later call.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.io.InputStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.zeith.solarflux.init.SolarPanelsSF;
import org.zeith.solarflux.panels.JSHelper;

@Pseudo
@Mixin(targets = "org.zeith.solarflux.client.SolarFluxResourcePack", remap = false)
public abstract class SolarFluxResourcePublicationMixin
{
    @Shadow
    private boolean hasInit;
    
    @Shadow
    public static boolean canInit;
    
    @Shadow
    public abstract void init();
    
    /**
     * Replaces every static read of canInit inside init with this test. It passes when canInit is
     * true, or when PANELS is non-empty, each panel's name is in both the block and item
     * registries with the registered block being that same panel block, and each JS material item
     * is registered as that same instance. An empty PANELS falls back to canInit alone.
     */
    @Redirect(method = "init", at = @At(value = "FIELD", target = "Lorg/zeith/solarflux/client/SolarFluxResourcePack;canInit:Z", opcode = Opcodes.GETSTATIC))
    private boolean dc$readyAfterRegistration()
    {
        return canInit
                || (! SolarPanelsSF.PANELS.isEmpty()
                && SolarPanelsSF.listPanels().allMatch(panel -> BuiltInRegistries.BLOCK.containsKey(panel.getRegistryName())
                        && BuiltInRegistries.ITEM.containsKey(panel.getRegistryName())
                        && BuiltInRegistries.BLOCK.get(panel.getRegistryName()) == panel.getBlock())
                && JSHelper.JS_MATERIALS.stream().allMatch(item -> BuiltInRegistries.ITEM.containsKey(item.getRegistryName())
                        && BuiltInRegistries.ITEM.get(item.getRegistryName()) == item));
    }
    
    @WrapMethod(method = "init")
    private void dc$publishResources(Operation<Void> original)
    {
        // The lock on the pack instance stops two callers from running init at the same time.
        synchronized (this)
        {
            try
            {
                original.call();
            } catch (RuntimeException | Error error)
            {
                // Clearing hasInit means a failed init is not later treated as finished, so the
                // next call retries it.
                hasInit = false;
                throw error;
            }
        }
    }
    
    @Inject(method = "getResource", at = @At("HEAD"))
    private void dc$initializeBeforeLookup(PackType type,
                                           net.minecraft.resources.ResourceLocation location,
                                           CallbackInfoReturnable<IoSupplier<InputStream>> cir)
    {
        // Goes through the wrapped init, so the lock and the readiness test apply here too.
        init();
    }
}
