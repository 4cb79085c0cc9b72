// Stand-in for Eternal Cultivation's ModDimensions: the meridian and guardian realm level keys.
package com.altarel.eternalcultivation.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class ModDimensions {
    public static final ResourceKey<Level> SHATTERED_MERIDIAN =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("eternal_cultivation", "shattered_meridian"));

    private ModDimensions() {
    }

    public static boolean isGuardian(ResourceKey<Level> dimension) {
        return dimension.location().getNamespace().equals("eternal_cultivation") && dimension.location().getPath().startsWith("guardian_");
    }
}
