/*
 * Checks the filter that lets only about a quarter of the chunks through for Ice and Fire dragon
 * roosts and caves in the Lost City dimension. Other structures and dimensions are left alone.
 * `generate` runs a chunk generator's `tryGenerateStructure` over a 16 by 16 chunk area and checks
 * that each result agrees with whether the chunk recorded a start. The second test calls
 * `LostCitiesDragonDensity.allows` directly over 10,000 chunks. The results repeat for a given
 * seed and differ between seeds and between structure ids.
 */
package com.altarel.dimensionalcultivationcore.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LostCitiesDragonDensityTest {
    private static final ResourceLocation LOST_CITY = StandInGame.LOST_CITY.location();
    private static final ResourceLocation ROOST = ResourceLocation.parse("iceandfire:fire_dragon_roost");
    private static final ResourceLocation CAVE = ResourceLocation.parse("iceandfire:ice_dragon_cave");

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    private static List<Boolean> generate(ServerLevel level, Structure structure, long seed) {
        // An anonymous generator with no overrides, so `tryGenerateStructure` runs the inherited
        // logic.
        ChunkGenerator generator = new ChunkGenerator() {
        };
        List<Boolean> placed = new ArrayList<>();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                LevelChunk chunk = new LevelChunk(level, new ChunkPos(x, z));
                boolean result = generator.tryGenerateStructure(new StructureSet.StructureSelectionEntry(Holder.direct(structure)),
                        new StructureManager(level), level.registryAccess(), null, null, seed, chunk, chunk.getPos(), null);
                // A placement must agree with the chunk's recorded starts, so the filter cannot
                // report success without a start being added.
                assertEquals(result, chunk.getAllStarts().containsKey(structure));
                placed.add(result);
            }
        }
        return placed;
    }

    @Test
    void aboutOneInFourDragonRoostsPassInTheLostCityAndAllElsewhere() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel lostCity = new ServerLevel(server, StandInGame.LOST_CITY);
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
        Structure roost = Registry.register(server.registryAccess().registryOrThrow(Registries.STRUCTURE), ROOST, new Structure() {
        });
        List<Boolean> placed = generate(lostCity, roost, 42L);
        long passed = placed.stream().filter(Boolean::booleanValue).count();
        // A quarter of 256 chunks is 64, and the bounds 40 to 90 allow for hash spread.
        assertTrue(passed > 40 && passed < 90, "passed " + passed + " of 256");
        // The same seed must give the same list, and seed 43 a different one.
        assertEquals(placed, generate(lostCity, roost, 42L));
        assertNotEquals(placed, generate(lostCity, roost, 43L));
        // Outside the Lost City, every chunk passes.
        assertTrue(generate(overworld, roost, 42L).stream().allMatch(Boolean::booleanValue));
    }

    @Test
    void densityHashSpreadsOverManyChunksAndLeavesOtherStructuresAlone() {
        int roosts = 0;
        int caves = 0;
        int differ = 0;
        // 100 × 100 = 10,000 chunks, so a quarter is about 2,500, checked within 2,300 to 2,700.
        for (int x = -50; x < 50; x++) {
            for (int z = -50; z < 50; z++) {
                ChunkPos chunk = new ChunkPos(x, z);
                boolean roost = LostCitiesDragonDensity.allows(LOST_CITY, ROOST, 7L, chunk);
                boolean cave = LostCitiesDragonDensity.allows(LOST_CITY, CAVE, 7L, chunk);
                roosts += roost ? 1 : 0;
                caves += cave ? 1 : 0;
                // If roosts and caves were independent at one in four, they would disagree in
                // about 2 × 0.25 × 0.75 = 37.5% of chunks, about 3,750. Requiring over 2,500 shows
                // the two ids are hashed differently.
                differ += roost != cave ? 1 : 0;
                // A non-dragon structure, the roost path under the minecraft namespace, and a null
                // id all pass in every chunk.
                assertTrue(LostCitiesDragonDensity.allows(LOST_CITY, ResourceLocation.parse("iceandfire:gorgon_temple"), 7L, chunk));
                assertTrue(LostCitiesDragonDensity.allows(LOST_CITY, ResourceLocation.parse("minecraft:fire_dragon_roost"), 7L, chunk));
                assertTrue(LostCitiesDragonDensity.allows(LOST_CITY, null, 7L, chunk));
            }
        }
        assertTrue(roosts > 2300 && roosts < 2700, "roosts " + roosts);
        assertTrue(caves > 2300 && caves < 2700, "caves " + caves);
        assertTrue(differ > 2500, "differ " + differ);
    }
}
