/*
 * Gives each vampire altar structure in the Lost Cities dimension one vampire baron as a guard.
 * Every 200 server ticks, each level is scanned: up to four non-spectator players are picked,
 * loaded chunks within three chunks of each are examined, and altar structure starts found there
 * go to guard. guard either adopts a nearby baron or spawns a new one beside the altar infusion
 * block and sets its level through reflection into vampirism classes. It then tags the baron with
 * TAG and the start chunk and records the start in LostCitiesAltarData, so each altar is handled
 * once. Any step that finds the area not fully loaded returns early, and a later scan retries.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class LostCitiesAltarBarons {
    private static final ResourceLocation ALTAR = ResourceLocation.parse("vampirism:vampire_altar");
    private static final ResourceLocation BARON = ResourceLocation.parse("vampirism:vampire_baron");
    private static final ResourceLocation INFUSION = ResourceLocation.parse("vampirism:altar_infusion");
    /**
     * Added to adopted and spawned barons; a baron with this tag is only adopted again by the
     * altar whose start chunk it stores.
     */
    static final String TAG = "dimensional_cultivation_altar_baron";
    /**
     * Makes a failed reflective level setup log at error only on the first failure while the class
     * is loaded.
     */
    private static boolean reportedLevelFailure;

    private LostCitiesAltarBarons() {
    }

    @SubscribeEvent
    public static void tick(ServerTickEvent.Post event) {
        if (event.getServer().getTickCount() % 200 != 0) {
            return;
        }
        for (ServerLevel level : event.getServer().getAllLevels()) {
            scan(level);
        }
    }

    static boolean enabled(ServerLevel level) {
        // Active only in the Lost Cities dimension, outside peaceful difficulty and with mob
        // spawning on.
        return level.dimension().location().toString().equals("lostcities:lostcity")
                && level.getDifficulty() != Difficulty.PEACEFUL
                && level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING);
    }

    static void scan(ServerLevel level) {
        if (!enabled(level)) {
            return;
        }
        List<ServerPlayer> players = level.players().stream().filter(p -> !p.isSpectator()).toList();
        if (players.isEmpty()) {
            return;
        }
        Registry<Structure> registry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Set<Long> visited = new HashSet<>();
        // Rotate through at most four players per scan
        int offset = Math.floorMod(level.getServer().getTickCount() / 200 * 4, players.size());
        // With 6 players, scan n starts at (n*4) mod 6, so successive scans cover players 0-3,
        // then 4, 5, 0, 1, then 2-5, and so on.
        for (int i = 0; i < Math.min(4, players.size()); i++) {
            ServerPlayer player = players.get((offset + i) % players.size());
            // Covers a 7x7 chunk square around each player; visited stops overlapping squares from
            // being handled twice in one scan.
            for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) {
                int x = (player.getBlockX() >> 4) + dx, z = (player.getBlockZ() >> 4) + dz;
                if (!visited.add(ChunkPos.asLong(x, z)) || !ready(level, x, z)) {
                    continue;
                }
                // Not null here, because ready has already checked getChunkNow for this chunk.
                LevelChunk chunk = level.getChunkSource().getChunkNow(x, z);
                // getAllStarts holds structures whose start lies in this chunk, so each altar is
                // reached from its own start chunk.
                for (Map.Entry<Structure, StructureStart> entry : chunk.getAllStarts().entrySet()) {
                    if (ALTAR.equals(registry.getKey(entry.getKey()))) {
                        guard(level, entry.getValue());
                    }
                }
            }
        }
    }

    static boolean ready(ServerLevel level, int x, int z) {
        // A chunk counts only if it is present without being loaded and its entities are loaded
        // too, so entity searches and spawns see the whole area.
        return level.getChunkSource().getChunkNow(x, z) != null && level.areEntitiesLoaded(ChunkPos.asLong(x, z));
    }

    static boolean loadedBox(ServerLevel level, AABB box) {
        // Converts block coordinates to chunk coordinates with floor and then a shift, so negative
        // values map correctly: minX -17.5 floors to -18, which gives chunk -2.
        for (int x = (int) Math.floor(box.minX) >> 4; x <= (int) Math.floor(box.maxX) >> 4; x++) {
            for (int z = (int) Math.floor(box.minZ) >> 4; z <= (int) Math.floor(box.maxZ) >> 4; z++) {
                if (!ready(level, x, z)) {
                    return false;
                }
            }
        }
        return true;
    }

    static boolean guard(ServerLevel level, StructureStart start) {
        // Repeats the checks scan makes, so the method holds its own preconditions whoever calls
        // it.
        if (!enabled(level) || !start.isValid() || !ALTAR.equals(level.registryAccess()
                .registryOrThrow(Registries.STRUCTURE).getKey(start.getStructure()))) {
            return false;
        }
        var history = LostCitiesAltarData.get(level);
        // Each altar start is guarded at most once per level; once marked, later scans skip it
        // even if its baron dies.
        if (history.contains(start.getChunkPos())) {
            return false;
        }
        BoundingBox bounds = start.getBoundingBox();
        // Starts spanning more than 48 blocks on any axis are ignored.
        if (bounds.getXSpan() > 48 || bounds.getZSpan() > 48 || bounds.getYSpan() > 48) {
            return false;
        }
        // Area used both for finding an existing baron and for the loaded-chunk check: 12 blocks
        // past the structure horizontally and 4 blocks vertically.
        AABB search = AABB.of(bounds).inflate(12, 4, 12);
        if (!loadedBox(level, search)) {
            return false;
        }
        BlockPos altar = null;
        // Scans block entities in the chunks under the structure bounds for the altar infusion
        // block; the break ends only the current chunk's loop.
        for (int x = bounds.minX() >> 4; x <= bounds.maxX() >> 4; x++) {
        for (int z = bounds.minZ() >> 4; z <= bounds.maxZ() >> 4; z++) {
            for (BlockEntity be : level.getChunkSource().getChunkNow(x, z).getBlockEntities().values()) {
                if (bounds.isInside(be.getBlockPos())
                        && INFUSION.equals(BuiltInRegistries.BLOCK.getKey(be.getBlockState().getBlock()))) {
                    altar = be.getBlockPos();
                    break;
                }
            }
        }
        }
        if (altar == null) {
            return false;
        }
        // Adopt an existing baron near the altar unless it already guards another altar
        for (Mob mob : level.getEntitiesOfClass(Mob.class, search,
                e -> e.isAlive() && BARON.equals(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType())))) {
            // A tagged baron is skipped unless it stores this altar's start chunk; an untagged
            // baron, or one already bound here, is bound to this altar and the altar is marked.
            if (mob.getTags().contains(TAG)
                    && (!mob.getPersistentData().contains("dcAltarStart")
                    || mob.getPersistentData().getLong("dcAltarStart") != start.getChunkPos().toLong())) {
                continue;
            }
            mob.addTag(TAG);
            mob.getPersistentData().putLong("dcAltarStart", start.getChunkPos().toLong());
            mob.setPersistenceRequired();
            history.mark(start.getChunkPos());
            return true;
        }
        // No baron to adopt, so one is created; the method returns false if the baron type is not
        // registered or does not create a Mob.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(BARON).orElse(null);
        if (type == null || !(type.create(level) instanceof Mob baron)) {
            return false;
        }
        // Search square rings of growing radius around the altar for a free spawn spot
        for (int r = 3; r <= 7; r++) for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
            // Keeps only cells on the edge of the square: for r=3 that is 24 of the 49 cells in
            // the 7x7 square.
            if (Math.abs(dx) != r && Math.abs(dz) != r) {
                continue;
            }
            // Tries heights from two above to two below the altar, highest first.
            for (int dy = 2; dy >= -2; dy--) {
                BlockPos feet = altar.offset(dx, dy, dz);
                // Needs a sturdy top face below the feet, no fluid in the three blocks, air at
                // feet and head, and no player within 6 blocks (36 is the squared distance).
                if (level.getWorldBorder().isWithinBounds(feet)
                        && level.getBlockState(feet.below()).isFaceSturdy(level, feet.below(), Direction.UP)
                        && level.getFluidState(feet.below()).isEmpty() && level.getFluidState(feet).isEmpty()
                        && level.getFluidState(feet.above()).isEmpty() && level.getBlockState(feet).isAir()
                        && level.getBlockState(feet.above()).isAir()
                        && !level.players().stream().anyMatch(p -> p.distanceToSqr(feet.getCenter()) < 36)) {
                    baron.moveTo(feet.getX() + .5, feet.getY(), feet.getZ() + .5,
                            level.random.nextFloat() * 360, 0);
                    // The spot is used only if the baron's enlarged box lies in loaded chunks and
                    // the baron collides with nothing; otherwise the search moves to the next
                    // spot.
                    if (loadedBox(level, baron.getBoundingBox().inflate(1)) && level.noCollision(baron)) {
                        // Spawn finalization uses the STRUCTURE spawn type and no spawn data, and
                        // runs before the level and tags are set.
                        EventHooks.finalizeMobSpawn(baron, level,
                                level.getCurrentDifficultyAt(feet), MobSpawnType.STRUCTURE, null);
                        if (!initializeBaronLevel(baron, level, feet)) {
                            baron.discard();
                            return false;
                        }
                        baron.setPersistenceRequired();
                        baron.addTag(TAG);
                        baron.getPersistentData().putLong("dcAltarStart", start.getChunkPos().toLong());
                        // The altar is marked only after the entity is added; any earlier failure
                        // discards the baron and leaves the start unmarked for a later scan.
                        if (!level.addFreshEntity(baron)) {
                            baron.discard();
                            return false;
                        }
                        history.mark(start.getChunkPos());
                        return true;
                    }
                }
            }
        }
        // No valid spot was found, so the unused baron is discarded and the altar stays unmarked.
        baron.discard();
        return false;
    }

    static boolean initializeBaronLevel(Mob baron, ServerLevel level, BlockPos feet) {
        try {
            Class<?> entityClass = baron.getClass();
            // A baron whose level is already zero or more is accepted without change.
            if ((int) entityClass.getMethod("getEntityLevel").invoke(baron) >= 0) {
                return true;
            }
            Class<?> difficultyClass = Class.forName("de.teamlapen.vampirism.api.difficulty.Difficulty");
            // Looks up a difficulty for the spawn position through vampirism classes found by
            // name.
            Object difficulty = Class.forName("de.teamlapen.vampirism.util.DifficultyCalculator")
                    .getMethod("findDifficultyForPos", Level.class,
                            BlockPos.class, int.class).invoke(null, level, feet, 30);
            int suggested = (int) entityClass.getMethod("suggestEntityLevel", difficultyClass)
                    .invoke(baron, difficulty);
            int maximum = (int) entityClass.getMethod("getMaxEntityLevel").invoke(baron);
            // The suggested level is clamped to the range 0 to maximum: suggested 7 with maximum 4
            // gives 4, and suggested -1 gives 0.
            entityClass.getMethod("setEntityLevel", int.class).invoke(baron,
                    Math.max(0, Math.min(maximum, suggested)));
            baron.setHealth(baron.getMaxHealth());
            return true;
        } catch (ReflectiveOperationException error) {
            if (!reportedLevelFailure) {
                reportedLevelFailure = true;
                DimensionalCultivationCore.LOGGER.error(
                        "Unable to initialize Lost Cities altar Baron level", error);
            }
            // Returning false makes guard discard the newly created baron.
            return false;
        }
    }
}
