// Stand-in for Eternal Cultivation's SectWorldgen: holds the dimensions configured for sect worldgen, with their display names.
package com.altarel.eternalcultivation.sect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class SectWorldgen {
    private static final Map<ResourceKey<Level>, String> DIMENSIONS = new ConcurrentHashMap<>();

    private SectWorldgen() {
    }

    public static void configureDimension(ResourceKey<Level> dimension, String name) {
        DIMENSIONS.put(dimension, name);
    }

    public static String configuredName(ResourceKey<Level> dimension) {
        return DIMENSIONS.get(dimension);
    }
}
