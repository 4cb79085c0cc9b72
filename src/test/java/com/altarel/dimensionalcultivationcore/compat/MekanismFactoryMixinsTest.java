/*
 * Checks Mekanism factory behaviour. A factory lookup monitor restores saved operating ticks only
 * on its first cached recipe build, and only for the constant-chemical cached recipe type. Factory
 * lookups through MekanismBlocks fall back to Evolved Mekanism's alloying factory, while an
 * unknown type still gives null.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.iglee42.evolvedmekanism.registries.EMBlocks;
import fr.iglee42.evolvedmekanism.registries.EMFactoryType;
import mekanism.api.recipes.MekanismRecipe;
import mekanism.api.recipes.cache.CachedRecipe;
import mekanism.api.recipes.cache.ItemStackConstantChemicalToObjectCachedRecipe;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.recipe.lookup.IRecipeLookupHandler;
import mekanism.common.recipe.lookup.monitor.FactoryRecipeCacheLookupMonitor;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tier.FactoryTier;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MekanismFactoryMixinsTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * The handler picks the cached recipe class from the flag and always reports 37 saved ticks;
     * the monitor is built for cache index 2, which is the index read back in the test.
     */
    private static FactoryRecipeCacheLookupMonitor<MekanismRecipe<?>> monitor(boolean constantChemical) {
        return new FactoryRecipeCacheLookupMonitor<>(new IRecipeLookupHandler<>() {
            @Override
            public CachedRecipe<MekanismRecipe<?>> createNewCachedRecipe(MekanismRecipe<?> recipe, int cacheIndex) {
                return constantChemical ? new ItemStackConstantChemicalToObjectCachedRecipe<>() : new CachedRecipe<>();
            }

            @Override
            public int getSavedOperatingTicks(int cacheIndex) {
                return 37;
            }
        }, 2);
    }

    @Test
    void factoryResumesItsSavedProgressWhenItsFirstCacheIsBuilt() {
        MekanismRecipe<?> recipe = new MekanismRecipe<>() {
        };
        FactoryRecipeCacheLookupMonitor<MekanismRecipe<?>> monitor = monitor(true);
        // The first build restores the 37 saved ticks; a second build on the same monitor starts
        // at 0; a monitor using the plain cached recipe never restores them.
        monitor.updateCachedRecipe(recipe);
        assertEquals(37, monitor.getCachedRecipe(2).getOperatingTicks());
        monitor.updateCachedRecipe(recipe);
        assertEquals(0, monitor.getCachedRecipe(2).getOperatingTicks());
        FactoryRecipeCacheLookupMonitor<MekanismRecipe<?>> other = monitor(false);
        other.updateCachedRecipe(recipe);
        assertEquals(0, other.getCachedRecipe(2).getOperatingTicks());
    }

    @Test
    void alloyingFactoryLookupFallsBackToEvolvedMekanism() {
        // The lookup must return the very same block instance Evolved Mekanism registers, not
        // merely an equal one.
        assertSame(EMBlocks.getFactory(FactoryTier.ELITE, EMFactoryType.ALLOYING),
                MekanismBlocks.getFactory(FactoryTier.ELITE, EMFactoryType.ALLOYING));
        assertNotNull(MekanismBlocks.getFactory(FactoryTier.ELITE, EMFactoryType.ALLOYING));
        // A factory type unknown to both registries still yields null.
        assertNull(MekanismBlocks.getFactory(FactoryTier.ELITE, new FactoryType("other")));
    }
}
