// Stand-in for Botany Pots' Helpers: only the tool efficiency modifier.
package net.darkhax.botanypots.common.impl;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public final class Helpers {
    private Helpers() {
    }

    /** The growth modifier of a tool without Efficiency (the stand-in game has no enchantments). */
    public static float efficiencyModifier(RegistryAccess registries, ItemStack stack) {
        return 1F;
    }
}
