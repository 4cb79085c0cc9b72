/*
 * During common setup, queues a main-thread call that configures sect worldgen for the dimension
 * keyed lostcities:lostcity, labelled "Lost Cities". The call is made whether or not that
 * dimension exists.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.altarel.eternalcultivation.sect.SectWorldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class PackSectWorldgen {
    private PackSectWorldgen() {
    }

    public static void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> SectWorldgen.configureDimension(
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("lostcities:lostcity")),
                "Lost Cities"));
    }
}
