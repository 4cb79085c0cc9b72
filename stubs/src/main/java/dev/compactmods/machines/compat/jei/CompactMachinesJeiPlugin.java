// Stand-in for Compact Machines' JEI plugin: its catalyst scan reads the integrated server's registries.
package dev.compactmods.machines.compat.jei;

import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;

public class CompactMachinesJeiPlugin {
    public RegistryAccess scannedRegistries;

    public void registerRecipes(IRecipeRegistration registration) {
        scannedRegistries = Minecraft.getInstance().getSingleplayerServer().registryAccess();
    }
}
