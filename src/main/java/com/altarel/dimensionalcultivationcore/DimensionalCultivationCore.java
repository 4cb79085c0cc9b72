/*
 * Entry point the mod loader builds with the mod event bus. Some compatibility hooks are
 * registered only when the mods they depend on are loaded, and the rest are registered
 * unconditionally. It adds setup and capability listeners to the mod bus, then hands a set of
 * handler classes to the game event bus. It finishes by logging one line.
 */
package com.altarel.dimensionalcultivationcore;

import com.mojang.logging.LogUtils;
import com.altarel.dimensionalcultivationcore.compat.CactusFarmSafety;
import com.altarel.dimensionalcultivationcore.compat.ClibanoAutomation;
import com.altarel.dimensionalcultivationcore.compat.ExtendedDraconicProvider;
import com.altarel.dimensionalcultivationcore.compat.PackEnergyHatches;
import com.altarel.dimensionalcultivationcore.compat.PackFluidHatches;
import com.altarel.dimensionalcultivationcore.compat.PackSectMissions;
import com.altarel.dimensionalcultivationcore.compat.PackSectWorldgen;
import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;
import com.altarel.dimensionalcultivationcore.compat.PixieJarAutomation;
import com.altarel.dimensionalcultivationcore.compat.RoofAcceleration;
import com.altarel.dimensionalcultivationcore.compat.SelfAwareModelIngredient;
import com.altarel.dimensionalcultivationcore.compat.ThreeMetalCombatBalance;
import com.altarel.dimensionalcultivationcore.event.DragonCorpseGravity;
import com.altarel.dimensionalcultivationcore.event.GraveProtection;
import com.altarel.dimensionalcultivationcore.event.IceAndFireSafety;
import com.altarel.dimensionalcultivationcore.event.LostCitiesAltarBarons;
import com.altarel.dimensionalcultivationcore.event.LostCitiesDragonSpawning;
import com.altarel.dimensionalcultivationcore.event.LostCitiesGuardianDrops;
import com.altarel.dimensionalcultivationcore.event.LostCitiesMobScaling;
import com.altarel.dimensionalcultivationcore.event.LostCitiesSphereGuardians;
import com.altarel.dimensionalcultivationcore.event.NearbyBossBars;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(DimensionalCultivationCore.MOD_ID)
public final class DimensionalCultivationCore {
    public static final String MOD_ID = "dimensional_cultivation_core";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The loader supplies the mod-specific bus here. Listeners added to it receive mod lifecycle
     * and registration events, not in-game events.
     */
    public DimensionalCultivationCore(IEventBus modBus) {
        // Both mods must be loaded, because the provider hook touches classes from each of them.
        if (ModList.get().isLoaded("ae2_draconic_fusion_autocrafter") && ModList.get().isLoaded("extendedae")) {
            ExtendedDraconicProvider.register(modBus);
        }
        // This hook runs with no mod check, unlike the guarded ones around it.
        PackToolRepair.register(modBus);
        if (ModList.get().isLoaded("hostilenetworks")) {
            SelfAwareModelIngredient.register(modBus);
        }
        // One check guards all three hooks that depend on this mod.
        if (ModList.get().isLoaded("modular_machinery_reborn")) {
            PackEnergyHatches.register(modBus);
            PackFluidHatches.register(modBus);
            RoofAcceleration.register(modBus);
        }
        // These four listeners go on the mod bus unconditionally. That bus fires capability
        // registration and setup events during loading.
        modBus.addListener(PixieJarAutomation::registerCapabilities);
        modBus.addListener(ClibanoAutomation::registerCapabilities);
        modBus.addListener(PackSectMissions::setup);
        modBus.addListener(PackSectWorldgen::setup);
        // Passing a Class object registers that class's static event handler methods on the
        // game-wide bus, not on the mod bus.
        NeoForge.EVENT_BUS.register(LostCitiesMobScaling.class);
        NeoForge.EVENT_BUS.register(NearbyBossBars.class);
        NeoForge.EVENT_BUS.register(LostCitiesGuardianDrops.class);
        NeoForge.EVENT_BUS.register(LostCitiesSphereGuardians.class);
        NeoForge.EVENT_BUS.register(LostCitiesDragonSpawning.class);
        NeoForge.EVENT_BUS.register(LostCitiesAltarBarons.class);
        NeoForge.EVENT_BUS.register(GraveProtection.class);
        NeoForge.EVENT_BUS.register(DragonCorpseGravity.class);
        NeoForge.EVENT_BUS.register(IceAndFireSafety.class);
        NeoForge.EVENT_BUS.register(ThreeMetalCombatBalance.class);
        NeoForge.EVENT_BUS.register(CactusFarmSafety.class);
        LOGGER.info("Dimensional Cultivation Core initialized; pack compatibility handlers active");
    }
}
