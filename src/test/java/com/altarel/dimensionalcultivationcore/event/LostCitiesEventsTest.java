/*
 * Checks what the mod does to a lost-city level, set beside an overworld on a test server: a clock
 * held at night, stronger and harder-hitting mobs, one guardian per sphere, rare wild dragons and
 * one baron per vampire altar. Every test starts with newServer, which stops the last server,
 * posts ServerAboutToStartEvent and only then builds both levels, so boot must already have run
 * once for the class. Tests then load chunks, place blocks, players and mobs, and advance time
 * with ticks. They read results through all, which filters a level's entities by class and tag,
 * and through the levels' saved data.
 */
package com.altarel.dimensionalcultivationcore.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.eternalcultivation.item.ModItems;
import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.altarel.eternalcultivation.technique.TechniqueDefinition;
import com.mojang.authlib.GameProfile;
import de.teamlapen.vampirism.VampirismMod;
import de.teamlapen.vampirism.blockentity.AltarInfusionBlockEntity;
import java.util.List;
import java.util.UUID;
import java.util.stream.StreamSupport;
import mcjty.lostcities.LostCities;
import mcjty.lostcities.LostCitiesImp;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.unusual.block_factorys_bosses.BlockFactorysBosses;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LostCitiesEventsTest {
    /**
     * Shared by every test and replaced by newServer, so each test must call newServer before
     * touching them.
     */
    static MinecraftServer server;
    static ServerLevel overworld;
    static ServerLevel city;
    /**
     * Registered under the vanilla zombie id in boot; its factory builds the bare Zombie below,
     * sized 0.6 by 1.95 blocks.
     */
    static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);

    /**
     * A Mob subclass with nothing added; its (type, level) constructor is what Zombie::new needs
     * to serve as the entity factory.
     */
    static class Zombie extends Mob {
        Zombie(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }
    }

    @BeforeAll
    static void boot() {
        // Boots the loader ahead of the registration below, once for the whole class, since the
        // zombie id is registered only here and not per test.
        StandInLoader.boot();
        Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.parse("minecraft:zombie"), ZOMBIE);
    }

    /** A fresh server (the previous one stopped) with an overworld and a lost city. */
    static void newServer() {
        // Null only before the first test; stopping the old server first keeps just one server
        // ticking at a time.
        if (server != null) server.stopServer();
        server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        overworld = new ServerLevel(server, Level.OVERWORLD);
        city = new ServerLevel(server, StandInGame.LOST_CITY);
    }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        // Each player gets a random UUID, so several players named P can join the same server.
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "P"));
        player.setPos(x, y, z);
        // Joins after setPos, so the player enters at the given coordinates.
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    static void ticks(int count) {
        // The supplier answers true to the tick's has-time-left question, so each call runs one
        // full server tick.
        for (int i = 0; i < count; i++) server.tickServer(() -> true);
    }

    static <T extends Entity> List<T> all(ServerLevel level, Class<T> type, String tag) {
        // A null tag matches any entity of the class; for example, all(city, ItemEntity.class,
        // null) gives every dropped item in the city.
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .filter(type::isInstance).map(type::cast).filter(e -> tag == null || e.getTags().contains(tag)).toList();
    }

    static void floor(ServerLevel level, int x0, int z0, int x1, int z1, int y) {
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) {
            // Bounds are inclusive, so floor(city, 0, 0, 30, 30, 63) sets 31 by 31 = 961 stone
            // blocks; flag 3 updates neighbours and sends the change to clients.
            level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
        }
    }

    @Test
    void lostCityIsLockedAtNight() {
        newServer();
        city.setDayTime(1000);
        overworld.setDayTime(1000);
        ticks(1);
        // One tick after both clocks are set to 1000, the lost city reads 18000, midnight, while
        // the overworld just advances to 1001.
        assertEquals(18000, city.getDayTime());
        assertEquals(1001, overworld.getDayTime());
    }

    @Test
    void lostCityMobsHitAndLastHarderUntilTheyLeave() {
        newServer();
        Zombie zombie = ZOMBIE.create(city);
        // Health is set before the zombie enters the city, so the check below shows it scaled with
        // the maximum: 10 of 20 becomes 50 of 100.
        zombie.setHealth(10);
        city.addFreshEntity(zombie);
        assertEquals(100, zombie.getMaxHealth());
        assertEquals(50, zombie.getHealth());
        ServerPlayer victim = player(city, 0, 64, 0);
        // A 3-point zombie hit leaves a 20-health player at 5, so the city multiplies this mob's
        // damage by five.
        victim.hurt(city.damageSources().mobAttack(zombie), 3);
        assertEquals(5, victim.getHealth());

        Mob yeti = BlockFactorysBosses.YETI.get().create(city);
        city.addFreshEntity(yeti);
        assertEquals(800, yeti.getMaxHealth());
        ServerPlayer other = player(city, 0, 64, 0);
        // The yeti's damage is only doubled: 3 points leave the second player at 20 - 6 = 14.
        other.hurt(city.damageSources().mobAttack(yeti), 3);
        assertEquals(14, other.getHealth());

        // Adding the same zombie to the overworld restores 20 maximum health and keeps the
        // half-full ratio, giving 10.
        overworld.addFreshEntity(zombie);
        assertEquals(20, zombie.getMaxHealth());
        assertEquals(10, zombie.getHealth());
    }

    @Test
    void aSphereGetsOneTaggedGuardianAndNeverASecond() {
        newServer();
        BlockPos center = new BlockPos(100, 64, 201);
        ((LostCitiesImp.Info) LostCities.lostCitiesImp.getLostInfo(city)).addSphere(new LostCitiesImp.Sphere(center, 30, true));
        // Center (100, 201) lies in chunk (6, 12) after shifting each coordinate right by four;
        // the player at x 110 stands 10 blocks inside the 30-block sphere.
        city.getChunk(center.getX() >> 4, center.getZ() >> 4);
        player(city, 110, 64, 201);
        ticks(20);
        List<Mob> guardians = all(city, Mob.class, LostCitiesSphereGuardians.GUARDIAN_TAG);
        assertEquals(1, guardians.size());
        Mob yeti = guardians.getFirst();
        assertEquals(BlockFactorysBosses.YETI.get(), yeti.getType());
        // The yeti stands at the block center of the sphere's middle, x 100.5.
        assertEquals(center.getX() + 0.5, yeti.getX());
        assertEquals(1, all(city, Marker.class, "eternal_cultivation_lost_sphere_guardian_spawned").size());
        assertEquals(1, city.getDataStorage().getSavedTag("eternal_cultivation_lost_cities_guardians")
                .getLongArray("GuardedSpheres").length);

        yeti.discard();
        // With the player still inside, another 20 ticks bring no replacement for the discarded
        // yeti.
        ticks(20);
        assertEquals(0, all(city, Mob.class, LostCitiesSphereGuardians.GUARDIAN_TAG).size());
    }

    @Test
    void aGuardianDropsItsTechniqueManual() {
        newServer();
        Mob yeti = BlockFactorysBosses.YETI.get().create(city);
        yeti.addTag(LostCitiesSphereGuardians.GUARDIAN_TAG);
        city.addFreshEntity(yeti);
        // Float.MAX_VALUE of generic kill damage kills the tagged yeti at once, so its drops lie
        // on the ground with no further ticks.
        yeti.hurt(city.damageSources().genericKill(), Float.MAX_VALUE);
        assertTrue(all(city, ItemEntity.class, null).stream().anyMatch(item -> item.getItem().getItem()
                == ModItems.TECHNIQUE_MANUALS.get(TechniqueDefinition.SOUL_LANTERN_MEDITATION).get()));
    }

    /** A floored lost city with a player, ticked to the dragon roll, which the seed makes pass. */
    static List<Mob> dragonRoll(boolean wildDragonLoaded) {
        newServer();
        player(city, 0, 64, 0);
        // Loads the 17 by 17 chunks from -8 to 8 around the player; the floor then covers x and z
        // from -100 to 100 at y 63.
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) city.getChunk(x, z);
        floor(city, -100, -100, 100, 100, 63);
        // This fire dragon carries no roll tag, so it never counts in the returned list.
        if (wildDragonLoaded) city.addFreshEntity(IceAndFire.FIRE_DRAGON.get().create(city));
        ticks(2399);
        // Reseeding after 2399 ticks fixes the random state for the 2400th tick, where the roll
        // falls, whatever the earlier ticks drew.
        city.random.setSeed(76769);
        ticks(1);
        return all(city, Mob.class, "eternal_cultivation_lost_cities_dragon");
    }

    @Test
    void aWildDragonSpawnsAwayFromAPlayer() {
        List<Mob> dragons = dragonRoll(false);
        assertEquals(1, dragons.size());
        double distance = Math.hypot(dragons.getFirst().getX(), dragons.getFirst().getZ());
        // The player is at the origin, so the dragon's horizontal distance from it must fall
        // between 63 and 98 blocks.
        assertTrue(distance > 63 && distance < 98, "distance " + distance);
        EntityDragonBase dragon = (EntityDragonBase) dragons.getFirst();
        assertTrue(dragon.getAgeInDays() >= 60 && dragon.getAgeInDays() <= 100 && dragon.isAgingDisabled());
        // A fire dragon already loaded in the city makes the same seeded roll spawn none.
        assertEquals(0, dragonRoll(true).size());
    }

    @Test
    void aSphereAdoptsOneExistingGuardianAndDisabledSpheresGetNone() {
        newServer();
        LostCitiesImp.Info info = (LostCitiesImp.Info) LostCities.lostCitiesImp.getLostInfo(city);
        info.addSphere(new LostCitiesImp.Sphere(new BlockPos(0, 64, 0), 30, true));
        // The second sphere is disabled and 500 blocks east, in chunk 31 (500 >> 4), which the
        // lines below load.
        info.addSphere(new LostCitiesImp.Sphere(new BlockPos(500, 64, 0), 30, false));
        city.getChunk(0, 0);
        city.getChunk(31, 0);
        for (int i = 0; i < 2; i++) {
            Mob knight = BlockFactorysBosses.UNDERWORLD_KNIGHT.get().create(city);
            knight.addTag(LostCitiesSphereGuardians.GUARDIAN_TAG);
            city.addFreshEntity(knight);
        }
        player(city, 5, 64, 0);
        player(city, 505, 64, 0);
        ticks(20);
        List<Mob> guardians = all(city, Mob.class, LostCitiesSphereGuardians.GUARDIAN_TAG);
        // Only one tagged guardian remains, a knight marked activated: the enabled sphere took a
        // knight instead of spawning a yeti, and the disabled sphere got nothing.
        assertEquals(1, guardians.size());
        assertEquals(BlockFactorysBosses.UNDERWORLD_KNIGHT.get(), guardians.getFirst().getType());
        assertTrue(guardians.getFirst().getTags().contains("eternal_cultivation_lost_sphere_guardian_activated"));
    }

    @Test
    void neighbouringSpheresKeepTheirOwnGuardians() {
        newServer();
        LostCitiesImp.Info info = (LostCitiesImp.Info) LostCities.lostCitiesImp.getLostInfo(city);
        for (int x : new int[] {0, 60}) {
            // Radius-20 spheres 60 blocks apart do not overlap (20 + 20 < 60), and each gets a
            // tagged knight at its center.
            info.addSphere(new LostCitiesImp.Sphere(new BlockPos(x, 64, 0), 20, true));
            city.getChunk(x >> 4, 0);
            Mob knight = BlockFactorysBosses.UNDERWORLD_KNIGHT.get().create(city);
            knight.setPos(x, 64, 0);
            knight.addTag(LostCitiesSphereGuardians.GUARDIAN_TAG);
            city.addFreshEntity(knight);
        }
        player(city, 5, 64, 0);
        ticks(20);
        // Both knights survive, so neither sphere takes the other's guardian, even though only the
        // first has a player nearby.
        assertEquals(2, all(city, Mob.class, LostCitiesSphereGuardians.GUARDIAN_TAG).size());
    }

    @Test
    void aVampireAltarGetsOneBaron() {
        newServer();
        // An empty structure registered under the vampire altar id, so the chunk's structure start
        // below is found under that id.
        Structure altarStructure = new Structure() {
        };
        Registry.register(city.registryAccess().registryOrThrow(Registries.STRUCTURE),
                ResourceLocation.parse("vampirism:vampire_altar"), altarStructure);
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) city.getChunk(x, z);
        floor(city, 0, 0, 30, 30, 63);
        BlockPos altar = new BlockPos(16, 64, 16);
        BlockState state = VampirismMod.ALTAR_INFUSION.get().defaultBlockState();
        city.setBlock(altar, state, 3);
        city.setBlockEntity(new AltarInfusionBlockEntity(altar, state));
        // The altar at (16, 16) lies in chunk (1, 1); its start covers blocks 10 to 22 on x and z
        // around the altar.
        ChunkPos start = new ChunkPos(altar);
        city.getChunk(start.x, start.z).setStartForStructure(altarStructure,
                new StructureStart(altarStructure, start, new BoundingBox(10, 60, 10, 22, 70, 22)));
        player(city, 30, 64, 30);
        ticks(200);
        List<Mob> barons = all(city, Mob.class, LostCitiesAltarBarons.TAG);
        assertEquals(1, barons.size());
        // A squared distance under 100 puts the baron within 10 blocks of the altar's center.
        assertTrue(barons.getFirst().distanceToSqr(altar.getCenter()) < 100);
        // Data is saved before the GuardedAltars tag is read; its first entry is the altar chunk's
        // packed position.
        city.getDataStorage().save();
        assertEquals(start.toLong(), city.getDataStorage().getSavedTag("dimensional_cultivation_lost_cities_altars")
                .getLongArray("GuardedAltars")[0]);

        barons.getFirst().discard();
        // The baron is discarded and 200 more ticks pass with the player still there, yet none
        // returns.
        ticks(200);
        assertEquals(0, all(city, Mob.class, LostCitiesAltarBarons.TAG).size());
    }
}
