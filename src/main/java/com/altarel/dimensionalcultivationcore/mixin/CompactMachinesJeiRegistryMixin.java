package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Keeps Compact Machines' JEI catalyst scan on the current multiplayer registries.
 *
 * <p>When no integrated server is present, the Minecraft connection's registry access is used instead.
 */
@Pseudo
@Mixin(targets = "dev.compactmods.machines.compat.jei.CompactMachinesJeiPlugin", remap = false)
public abstract class CompactMachinesJeiRegistryMixin {
    @Redirect(method = "registerRecipes",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/MinecraftServer;registryAccess()Lnet/minecraft/core/RegistryAccess$Frozen;"))
    private net.minecraft.core.RegistryAccess.Frozen dc$useSynchronizedMultiplayerRegistries(MinecraftServer server) {
        if (server != null) {
            return server.registryAccess();
        }
        var connection = net.minecraft.client.Minecraft.getInstance().getConnection();
        if (connection == null) {
            throw new IllegalStateException("Compact Machines JEI registration requires a world connection");
        }
        return connection.registryAccess();
    }
}
