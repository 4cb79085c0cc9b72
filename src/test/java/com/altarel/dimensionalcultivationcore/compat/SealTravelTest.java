/*
 * Exercises the shattered meridian seal end to end: each test builds a fresh server with an
 * overworld and a meridian level, spawns players holding the seal in slot 0, and checks where a
 * use sends them, which blocks get placed and what return record is left in the player's journal.
 * The last two tests call the arrival search helpers directly to pin down the order in which
 * landing spots are tried. The return record is written on the way out and cleared on the way
 * back, so the round trip test uses the seal twice in order and lifts the cooldown between the two
 * uses.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.eternalcultivation.immortal.ImmortalSealItem;
import com.altarel.eternalcultivation.item.ShatteredMeridianSealItem;
import com.altarel.eternalcultivation.world.GuardianRealmTravel;
import com.altarel.eternalcultivation.world.ModDimensions;
import com.mojang.authlib.GameProfile;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SealTravelTest {
    /**
     * One item instance serves every test; cooldowns are looked up by item, so a cooldown from one
     * use blocks the next use of this same seal until it is removed.
     */
    static final ShatteredMeridianSealItem SEAL = new ShatteredMeridianSealItem(new Item.Properties());
    MinecraftServer server;
    ServerLevel overworld;
    ServerLevel meridian;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @BeforeEach
    void world() {
        // Rebuilt before each test so block edits and players from one test never reach another.
        server = new MinecraftServer();
        overworld = new ServerLevel(server, Level.OVERWORLD);
        meridian = new ServerLevel(server, ModDimensions.SHATTERED_MERIDIAN);
    }

    /**
     * Places the player at the exact coordinates, registers it with the level and gives it a seal
     * in inventory slot 0.
     */
    ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Seal"));
        player.setPos(x, y, z);
        level.addNewPlayer(player);
        player.getInventory().setItem(0, new ItemStack(SEAL));
        return player;
    }

    InteractionResult use(ServerPlayer player) {
        return SEAL.use(player.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    /**
     * Reads the nested return compound from the player's seal journal; the tests treat an empty
     * compound as no record.
     */
    CompoundTag record(ServerPlayer player) {
        return MeridianSealTravel.journal(player).getCompound(MeridianSealTravel.RETURN_KEY);
    }

    @Test
    void theSealTakesThePlayerToTheMeridianAndBack() {
        // Stone under the player's feet gives the return trip solid ground at (10, 70, -21).
        overworld.setBlockAndUpdate(new BlockPos(10, 69, -21), Blocks.STONE.defaultBlockState());
        ServerPlayer player = player(overworld, 10.5, 70, -20.5);

        assertEquals(InteractionResult.SUCCESS, use(player));
        assertEquals(meridian, player.level());
        // x 10.5 and z -20.5 floor to the block column (10, -21); arrival is one block above the
        // platform at y 80.
        assertEquals(new BlockPos(10, 81, -21), player.blockPosition());
        // The platform spans two blocks each way from the arrival column, x 8 to 12 and z -23 to
        // -19, 25 blocks in all.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(8, 80, -23), new BlockPos(12, 80, -19))) {
            assertEquals(Blocks.STONE_BRICKS, meridian.getBlockState(pos).getBlock());
        }
        // The record keeps the dimension id as a string and the block position packed into one
        // long.
        assertEquals("minecraft:overworld", record(player).getString("dimension"));
        assertEquals(new BlockPos(10, 70, -21), BlockPos.of(record(player).getLong("position")));

        // Without lifting the cooldown from the first use, the second use would be refused, as the
        // refusal test shows.
        player.getCooldowns().removeCooldown(SEAL);
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertEquals(overworld, player.level());
        assertEquals(new BlockPos(10, 70, -21), player.blockPosition());
        // A successful return leaves the record empty, the same state the spawn fallback test
        // starts from.
        assertTrue(record(player).isEmpty());
    }

    @Test
    void aReturnWithNoRecordLandsAtTheOverworldSpawn() {
        // Solid ground under the shared spawn makes the spawn itself a usable landing spot.
        overworld.setBlockAndUpdate(overworld.getSharedSpawnPos().below(), Blocks.STONE.defaultBlockState());
        ServerPlayer player = player(meridian, 40.5, 90, 40.5);
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertEquals(overworld, player.level());
        assertEquals(overworld.getSharedSpawnPos(), player.blockPosition());
    }

    @Test
    void spectatorsRidersAndCoolingDownPlayersAreRefused() {
        // All three stand in the same spot and each is refused for a single reason: spectator
        // mode, riding a marker entity, or a 20 tick cooldown on the seal.
        ServerPlayer spectator = player(overworld, 0.5, 70, 0.5);
        spectator.setGameMode(GameType.SPECTATOR);
        ServerPlayer rider = player(overworld, 0.5, 70, 0.5);
        rider.startRiding(new Marker(EntityType.MARKER, overworld));
        ServerPlayer cooling = player(overworld, 0.5, 70, 0.5);
        cooling.getCooldowns().addCooldown(SEAL, 20);
        for (ServerPlayer player : new ServerPlayer[] {spectator, rider, cooling}) {
            // A refusal moves no one and writes no record.
            assertEquals(InteractionResult.FAIL, use(player));
            assertEquals(overworld, player.level());
            assertTrue(record(player).isEmpty());
        }
    }

    @Test
    void guardianAndImmortalSealsLandBesideUnsafeGround() {
        // Magma directly below the start column counts as unsafe, so the safe arrivals shift one
        // block east onto the stone beside it.
        overworld.setBlockAndUpdate(new BlockPos(0, 64, 0), Blocks.MAGMA_BLOCK.defaultBlockState());
        overworld.setBlockAndUpdate(new BlockPos(1, 64, 0), Blocks.STONE.defaultBlockState());
        // A dimension in the eternal_cultivation namespace that is neither the overworld nor the
        // meridian; all three players start above the magma column at (0, 65, 0).
        ServerLevel realm = new ServerLevel(server, ResourceKey.create(Registries.DIMENSION,
                ResourceLocation.fromNamespaceAndPath("eternal_cultivation", "guardian_test")));

        ServerPlayer sealed = player(realm, 0.5, 65, 0.5);
        assertEquals(InteractionResult.SUCCESS, use(sealed));
        assertEquals(new BlockPos(1, 65, 0), sealed.blockPosition());
        ServerPlayer immortal = player(realm, 0.5, 65, 0.5);
        // The immortal seal's travel lands on the same stone, so it applies the same unsafe ground
        // check.
        assertTrue(ImmortalSealItem.travel(immortal));
        assertEquals(new BlockPos(1, 65, 0), immortal.blockPosition());
        // Guardian points other than 3 keep the plain surface lookup, magma or not.
        ServerPlayer other = player(realm, 0.5, 65, 0.5);
        assertTrue(GuardianRealmTravel.travel(other, 2));
        assertEquals(new BlockPos(0, 65, 0), other.blockPosition());
    }

    @Test
    void arrivalSearchesEveryHeightOfARingBeforeTheNextThenFallsBackToTheSurface() {
        // Target (0, 65, 0) with ground in two places: stone at (1, 64, 0) on ring one, and stone
        // at (0, 62, 0) three below in the target column itself.
        ServerPlayer player = player(overworld, 0.5, 65, 0.5);
        overworld.setBlockAndUpdate(new BlockPos(1, 64, 0), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(new BlockPos(0, 62, 0), Blocks.STONE.defaultBlockState());
        // Every height of the target column is tried before ring one, so standing at y 63 wins
        // over the neighbour at y 65.
        assertEquals(Optional.of(new BlockPos(0, 63, 0)), SealArrival.returning(overworld, player, new BlockPos(0, 65, 0)));

        overworld.setBlockAndUpdate(new BlockPos(0, 62, 0), Blocks.AIR.defaultBlockState());
        // With the column empty, the search moves to ring one and lands on the stone at (1, 64,
        // 0).
        assertEquals(Optional.of(new BlockPos(1, 65, 0)), SealArrival.returning(overworld, player, new BlockPos(0, 65, 0)));

        overworld.setBlockAndUpdate(new BlockPos(20, 40, 0), Blocks.STONE.defaultBlockState());
        // Stone 25 below the target is not reached by the ring search, so the surface lookup
        // supplies y 41, one above it.
        assertEquals(Optional.of(new BlockPos(20, 41, 0)), SealArrival.returning(overworld, player, new BlockPos(20, 65, 0)));
    }

    @Test
    void theEntranceTakesTheSurfaceFirstAndBuildsAPlatformOnlyInTheMeridian() {
        ServerPlayer player = player(overworld, 0.5, 65, 0.5);
        meridian.setBlockAndUpdate(new BlockPos(5, 90, 5), Blocks.STONE.defaultBlockState());
        // Existing ground in the column is used as is, one block above the stone, and no platform
        // is placed around it.
        assertEquals(Optional.of(new BlockPos(5, 91, 5)), SealArrival.meridianEntrance(meridian, player, new BlockPos(5, 0, 5)));
        assertTrue(meridian.isEmptyBlock(new BlockPos(4, 92, 4)));

        // Outside the meridian an empty column gives no entrance and nothing is built.
        assertEquals(Optional.empty(), SealArrival.meridianEntrance(overworld, player, new BlockPos(40, 70, 40)));
        assertTrue(overworld.isEmptyBlock(new BlockPos(40, 80, 40)));

        // Beside that column the platform goes one above its heightmap top (91), so at 92.
        assertEquals(Optional.of(new BlockPos(7, 93, 5)), SealArrival.meridianEntrance(meridian, player, new BlockPos(7, 0, 5)));
        // Brick two blocks out in both x and z shows the platform reaches the corner of a 5 by 5
        // square around (7, 5).
        assertEquals(Blocks.STONE_BRICKS, meridian.getBlockState(new BlockPos(9, 92, 7)).getBlock());
    }
}
