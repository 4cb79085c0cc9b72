/*
 * Places one boss mob as a guardian at each enabled sphere of the Lost Cities dimension, reading
 * sphere data through reflection on the Lost Cities API. Chunk loads queue spheres whose center
 * lies in the loaded chunk. Every 20 ticks the tick handler spawns or adopts a guardian for each
 * sphere near a player, then drains up to four queued spheres. A persistent history, a tagged
 * Marker entity and the guardian tags keep a sphere from being guarded twice. The reflection
 * handles are resolved once and cached in static fields, while the queue and log flag are reset
 * when the server stops.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class LostCitiesSphereGuardians {
    private static final ResourceLocation LOST_CITIES_DIMENSION = ResourceLocation.fromNamespaceAndPath("lostcities", "lostcity");
    /**
     * Tag on the Marker left at the spawn position; one found near the center counts as already
     * guarded even when the history lacks that center.
     */
    private static final String SPAWNED_MARKER_TAG = "eternal_cultivation_lost_sphere_guardian_spawned";
    /**
     * Marks a mob as a sphere guardian; findExistingGuardians adopts only mobs carrying it.
     */
    static final String GUARDIAN_TAG = "eternal_cultivation_lost_sphere_guardian";
    /**
     * A guardian without this tag is activated again on the next scan that reaches its sphere.
     */
    private static final String ACTIVATED_TAG = "eternal_cultivation_lost_sphere_guardian_activated";
    /**
     * An underworld knight that has ACTIVATED_TAG but not this tag is still re-activated, because
     * activateGuardian adds it only after every knight step succeeds.
     */
    private static final String KNIGHT_READY_TAG = "eternal_cultivation_lost_sphere_knight_ready_v2";
    private static final ResourceLocation YETI =
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti");
    private static final ResourceLocation UNDERWORLD_KNIGHT =
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "underworld_knight");
    private static final int PLAYER_SCAN_INTERVAL_TICKS = 20;
    /**
     * The boss is picked by index from a hash of the sphere center, so reordering or resizing this
     * list changes which boss future spheres receive.
     */
    private static final List<ResourceLocation> BOSS_TYPES = List.of(
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "infernal_dragon"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "yeti"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "sandworm"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "underworld_knight"),
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "kraken")
    );
    /**
     * While the queue is full, further chunk loads are ignored rather than queued later.
     */
    private static final int MAX_PENDING_SPHERES = 256;
    /**
     * Caps spawns taken from the queue in one scan, so a burst of chunk loads spreads over several
     * scans.
     */
    private static final int MAX_PENDING_PER_SCAN = 4;
    /**
     * Queued spheres whose center never becomes ready within this many ticks are dropped.
     */
    private static final int PENDING_LIFETIME_TICKS = 200;
    /**
     * Keyed by sphere center; the concurrent map lets onServerTick remove entries while iterating
     * over them.
     */
    private static final Map<BlockPos, PendingSphere> PENDING_SPHERES = new ConcurrentHashMap<>();

    /**
     * Set once by initializeReflection; these static fields are not reset on server stop, so a
     * failed lookup stays failed for the life of the JVM.
     */
    private static boolean reflectionInitialized;
    private static boolean reflectionUnavailable;
    private static Object lostCitiesApi;
    private static Method getLostInfo;
    private static Method getSphere;
    private static Method sphereIsEnabled;
    private static Method sphereGetCenterPos;
    private static Method sphereGetRadius;
    /**
     * Reset on server stop, so the activation message is logged once per server run.
     */
    private static boolean loggedActive;

    private LostCitiesSphereGuardians() {
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Only server levels of the Lost Cities dimension are considered.
        if (!(event.getLevel() instanceof ServerLevel level)
                || !level.dimension().location().equals(LOST_CITIES_DIMENSION)) return;
        int chunkX = event.getChunk().getPos().x;
        int chunkZ = event.getChunk().getPos().z;
        // Samples the middle block of the chunk; for chunkX 3 this is block x 56.
        SphereInfo sphere = findSphere(level, (chunkX << 4) + 8, (chunkZ << 4) + 8);
        // Queues only from the chunk containing the sphere center, so each sphere is queued from
        // one chunk; a center at x 60 gives 60 >> 4 = 3.
        if (sphere == null
                || (sphere.center().getX() >> 4) != chunkX
                || (sphere.center().getZ() >> 4) != chunkZ) return;
        if (PENDING_SPHERES.size() < MAX_PENDING_SPHERES) {
            PENDING_SPHERES.putIfAbsent(sphere.center(),
                    new PendingSphere(sphere, level.getServer().getTickCount()));
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Runs on every 20th server tick only.
        if (event.getServer().getTickCount() % PLAYER_SCAN_INTERVAL_TICKS != 0) return;

        ServerLevel level = null;
        for (ServerLevel candidate : event.getServer().getAllLevels()) {
            if (candidate.dimension().location().equals(LOST_CITIES_DIMENSION)) {
                level = candidate;
                break;
            }
        }
        // Nothing to do when nobody is in the dimension and the queue is empty.
        if (level == null
                || (level.players().isEmpty() && PENDING_SPHERES.isEmpty())) return;

        if (!loggedActive) {
            loggedActive = true;
            DimensionalCultivationCore.LOGGER.info("Lost Cities biosphere guardian scanning is active");
        }

        // Centers handled in this scan; two players in one sphere, or a player plus a queued
        // entry, give a single spawn attempt.
        Set<BlockPos> scanned = new HashSet<>();
        for (ServerPlayer player : level.players()) {
            SphereInfo sphere = findSphere(level, player.getBlockX(), player.getBlockZ());
            if (sphere == null || !isPlayerNearSphere(player, sphere) || !scanned.add(sphere.center())) continue;
            spawnGuardianIfNeeded(level, sphere, player);
            // The queued entry is dropped even if spawnGuardianIfNeeded returned early because the
            // center was not ready; a later player scan retries it.
            PENDING_SPHERES.remove(sphere.center());
        }

        int processed = 0;
        int now = event.getServer().getTickCount();
        for (Map.Entry<BlockPos, PendingSphere> entry : PENDING_SPHERES.entrySet()) {
            PendingSphere pending = entry.getValue();
            // Expiry is checked before the per-scan cap, so old entries are still removed after
            // the cap is reached; queued at tick 1000 and seen at 1220 gives 220 > 200, so it is
            // removed.
            if (now - pending.queuedTick() > PENDING_LIFETIME_TICKS) {
                // The two-argument remove only deletes the key if it still maps to this same
                // record.
                PENDING_SPHERES.remove(entry.getKey(), pending);
                continue;
            }
            // Entries whose center is not ready stay queued until they are handled or expire.
            if (processed >= MAX_PENDING_PER_SCAN || !isCenterReady(level, pending.sphere().center())) continue;

            PENDING_SPHERES.remove(entry.getKey(), pending);
            // A center a player already handled in this scan is removed without a second spawn
            // attempt.
            if (scanned.add(entry.getKey())) {
                // A null target makes activateGuardian fall back to the nearest player.
                spawnGuardianIfNeeded(level, pending.sphere(), null);
                processed++;
            }
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Static state outlives the server, so it is cleared for the next server started in the
        // same JVM.
        PENDING_SPHERES.clear();
        loggedActive = false;
    }

    private static boolean isCenterReady(ServerLevel level, BlockPos center) {
        // getChunkNow does not load the chunk; requiring the chunk and its entities to be loaded
        // keeps the guardian and marker searches from missing live entities and spawning a
        // duplicate.
        return level.getChunkSource().getChunkNow(center.getX() >> 4, center.getZ() >> 4) != null
                && level.areEntitiesLoaded(ChunkPos.asLong(center.getX() >> 4, center.getZ() >> 4));
    }

    private static boolean isPlayerNearSphere(ServerPlayer player, SphereInfo sphere) {
        // Horizontal test only, comparing squared distances; radius 30 gives a limit of 78, so a
        // player 50 and 60 blocks off gives 6100 > 6084 and counts as outside.
        double maximumDistance = sphere.radius() + 48.0;
        double deltaX = player.getX() - (sphere.center().getX() + 0.5);
        double deltaZ = player.getZ() - (sphere.center().getZ() + 0.5);
        return deltaX * deltaX + deltaZ * deltaZ <= maximumDistance * maximumDistance;
    }

    private static void spawnGuardianIfNeeded(ServerLevel level, SphereInfo sphere,
                                              ServerPlayer preferredTarget) {
        BlockPos center = sphere.center();
        if (!isCenterReady(level, center)) return;

        // Persistent record of guarded sphere centers, saved explicitly through the level's data
        // storage.
        LostCitiesGuardianData history = LostCitiesGuardianData.get(level);
        List<Mob> existingGuardians = findExistingGuardians(level, sphere);
        if (!existingGuardians.isEmpty()) {
            // Sorting by UUID keeps the same guardian on every scan; all the others are discarded
            // below.
            existingGuardians.sort(Comparator.comparing(Entity::getUUID));
            Mob guardian = existingGuardians.getFirst();
            ResourceLocation guardianId = BuiltInRegistries.ENTITY_TYPE.getKey(guardian.getType());
            // A recovered Yeti is removed instead of being activated; otherwise activation runs
            // when the activated tag is missing, or for a knight lacking the ready tag.
            if (!recoverStuckYeti(level, guardian, guardianId)
                    && (!guardian.getTags().contains(ACTIVATED_TAG)
                    || (UNDERWORLD_KNIGHT.equals(guardianId)
                    && !guardian.getTags().contains(KNIGHT_READY_TAG)))) {
                activateGuardian(level, guardian, guardianId, preferredTarget);
                guardian.addTag(ACTIVATED_TAG);
            }
            // Knight immunity counters are reset on every scan that reaches this sphere while the
            // knight lives.
            if (UNDERWORLD_KNIGHT.equals(guardianId)) keepKnightDamageable(guardian);
            for (int index = 1; index < existingGuardians.size(); index++) {
                existingGuardians.get(index).discard();
            }
            // Saves and logs only when markGuarded returns true; it also runs after a Yeti
            // recovery, so that sphere is not given a new guardian.
            if (history.markGuarded(center)) {
                level.getDataStorage().save();
                DimensionalCultivationCore.LOGGER.info("Adopted existing guardian for Lost Cities sphere at {}, {}; removed {} duplicate(s)",
                        center.getX(), center.getZ(), existingGuardians.size() - 1);
            }
            return;
        }

        // A center in the history with no live guardian is not respawned, so a defeated guardian
        // stays gone.
        if (history.contains(center)) return;

        // Covers blocks from x - 8 to x + 8 and z - 8 to z + 8 across the full build height, which
        // includes the marker placed on the center column.
        AABB markerSearch = new AABB(
                center.getX() - 8.0,
                level.getMinBuildHeight(),
                center.getZ() - 8.0,
                center.getX() + 9.0,
                level.getMaxBuildHeight(),
                center.getZ() + 9.0
        );
        // The marker covers a center missing from the history; finding one writes it back into the
        // history.
        if (!level.getEntitiesOfClass(Marker.class, markerSearch, marker
                -> marker.getTags().contains(SPAWNED_MARKER_TAG)).isEmpty()) {
            if (history.markGuarded(center)) level.getDataStorage().save();
            return;
        }

        BlockPos spawnPos = findSafeSpawn(level, center, sphere.radius());
        // Deterministic per center: (10, 5) gives 315 mod 5 = 0, infernal_dragon; floorMod keeps
        // negatives in range, so (-1, 0) gives -31 mod 5 = 4, kraken.
        ResourceLocation bossId = BOSS_TYPES.get(Math.floorMod(
                (31 * center.getX()) + center.getZ(), BOSS_TYPES.size()));
        // Nothing is recorded here, so the check and warning repeat on later scans.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(bossId)) {
            DimensionalCultivationCore.LOGGER.warn(
                    "Cannot place Lost Cities sphere guardian; missing entity {}", bossId);
            return;
        }

        EntityType<?> bossType = BuiltInRegistries.ENTITY_TYPE.get(bossId);
        Entity boss = bossType.create(level);
        // create may return null; the instanceof test rejects null as well as non-mob entities.
        if (!(boss instanceof Mob mob)) {
            DimensionalCultivationCore.LOGGER.warn("Lost Cities guardian {} is not a mob", bossId);
            return;
        }
        // Places the mob at the block center with a random yaw.
        mob.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
                level.random.nextFloat() * 360.0F, 0.0F);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.COMMAND, null);
        mob.setPersistenceRequired();
        mob.addTag(GUARDIAN_TAG);
        // Activated before being added to the world, so the first synced state already has the
        // boss set up.
        activateGuardian(level, mob, bossId, preferredTarget);
        mob.addTag(ACTIVATED_TAG);
        // On failure no marker or history entry is written, so a later scan tries again.
        if (!level.addFreshEntity(mob)) {
            DimensionalCultivationCore.LOGGER.warn("Failed to spawn Lost Cities sphere guardian {}", bossId);
            return;
        }

        // The marker records the spawn in the world as well as in the history.
        Marker marker = EntityType.MARKER.create(level);
        if (marker != null) {
            marker.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
            marker.addTag(SPAWNED_MARKER_TAG);
            level.addFreshEntity(marker);
        }
        history.markGuarded(center);
        level.getDataStorage().save();
        DimensionalCultivationCore.LOGGER.info("Placed {} as guardian of Lost Cities sphere at {}, {}",
                bossId, center.getX(), center.getZ());
    }

    private static List<Mob> findExistingGuardians(ServerLevel level, SphereInfo sphere) {
        // Same reach as the player proximity check: sphere radius plus 48 blocks horizontally,
        // full build height.
        double horizontalRadius = sphere.radius() + 48.0;
        BlockPos center = sphere.center();
        AABB searchArea = new AABB(
                center.getX() - horizontalRadius,
                level.getMinBuildHeight(),
                center.getZ() - horizontalRadius,
                center.getX() + horizontalRadius,
                level.getMaxBuildHeight(),
                center.getZ() + horizontalRadius
        );
        // Keeps tagged mobs that stand in no sphere or in this one, so a neighbouring sphere's
        // guardian inside the box is not adopted here; findSphere runs once per tagged mob.
        return level.getEntitiesOfClass(Mob.class, searchArea,
                mob -> mob.getTags().contains(GUARDIAN_TAG)
                        && !(findSphere(level, mob.getBlockX(), mob.getBlockZ()) instanceof SphereInfo other
                        && !other.center().equals(center)));
    }

    private static void activateGuardian(ServerLevel level, Mob guardian,
                                         ResourceLocation guardianId,
                                         ServerPlayer preferredTarget) {
        // Clears the no-AI flag, which recoverStuckYeti sets.
        guardian.setNoAi(false);
        guardian.setPersistenceRequired();
        guardian.setAggressive(true);

        // Prefer the given player; otherwise fall back to the nearest player within 192 blocks
        Player target = preferredTarget;
        // A missing, dead or spectating preferred target is replaced by the nearest player within
        // 192 blocks, if any.
        if (target == null || !target.isAlive() || target.isSpectator()) {
            target = level.getNearestPlayer(guardian, 192.0);
        }
        if (target != null) guardian.setTarget(target);

        // Boss fields and methods are looked up by name on the mob's class; a failure stops at
        // that step, keeps the earlier steps applied and is logged rather than thrown.
        try {
            if (YETI.equals(guardianId)) {
                setSyncedData(guardian, "DATA_IS_ENRAGED", 2);
                invokeBossMethod(guardian, "setState", String.class, "idle");
                invokeBossMethod(guardian, "setBarVisible", boolean.class, true);
                invokeBossMethod(guardian, "setPlayingMusic", boolean.class, true);
            } else if (UNDERWORLD_KNIGHT.equals(guardianId)) {
                setSyncedData(guardian, "DATA_CINEMATIC", false);
                setSyncedData(guardian, "DATA_UNDEAD_CINEMATIC", 0);
                setSyncedData(guardian, "DATA_IMMUNE_STACKS", 0);
                setSyncedData(guardian, "DATA_IMMUNE_MAX", 0);
                setSyncedData(guardian, "DATA_INTRO_ATTACK", 1);
                invokeBossMethod(guardian, "setBossPhase", int.class, 0);
                invokeBossMethod(guardian, "setState", String.class, "idle");
                invokeBossMethod(guardian, "setBarVisible", boolean.class, true);
                invokeBossMethod(guardian, "setPlayingMusic", boolean.class, true);
                guardian.getNavigation().stop();
                guardian.setDeltaMovement(Vec3.ZERO);
                guardian.addTag(KNIGHT_READY_TAG);
            }
        } catch (ReflectiveOperationException | RuntimeException exception) {
            DimensionalCultivationCore.LOGGER.warn(
                    "Could not fully activate Lost Cities guardian {}", guardianId, exception);
        }
    }

    private static void keepKnightDamageable(Mob guardian) {
        // Skipped at or below 0.1001 health and in the dead, fake_dead and resurrect states, so
        // the counters are left alone while the knight is dying or reviving.
        if (guardian.getHealth() <= 0.1001F) return;
        try {
            // getBossStateName returns an empty string for a null state, which matches none of
            // these names.
            String state = getBossStateName(guardian);
            if ("dead".equalsIgnoreCase(state)
                    || "fake_dead".equalsIgnoreCase(state)
                    || "resurrect".equalsIgnoreCase(state)) return;
            setSyncedData(guardian, "DATA_IMMUNE_STACKS", 0);
            setSyncedData(guardian, "DATA_IMMUNE_MAX", 0);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            DimensionalCultivationCore.LOGGER.warn(
                    "Could not keep a Lost Cities Knight vulnerable", exception);
        }
    }

    private static boolean recoverStuckYeti(ServerLevel level, Mob guardian,
                                            ResourceLocation guardianId) {
        // Applies only to a Yeti at or below 0.1001 health whose state name is DEATH, compared
        // case-insensitively.
        if (!YETI.equals(guardianId) || guardian.getHealth() > 0.1001F) return false;
        try {
            if (!"DEATH".equalsIgnoreCase(getBossStateName(guardian))) return false;
            guardian.addTag(ACTIVATED_TAG);
            guardian.setTarget(null);
            guardian.setNoAi(true);
            setSyncedData(guardian, "DATA_IS_ENRAGED", 6);
            invokeBossMethod(guardian, "setBarVisible", boolean.class, false);
            invokeBossMethod(guardian, "setPlayingMusic", boolean.class, false);
            // Kills with maximum damage, then discards the mob if it is still present; returning
            // true makes the caller skip activation.
            guardian.hurt(level.damageSources().genericKill(), Float.MAX_VALUE);
            if (!guardian.isRemoved()) guardian.discard();
            DimensionalCultivationCore.LOGGER.info(
                    "Removed a Yeti left behind by the old repeated-activation bug");
            return true;
        } catch (ReflectiveOperationException | RuntimeException exception) {
            DimensionalCultivationCore.LOGGER.warn(
                    "Could not recover a stuck Lost Cities Yeti", exception);
            return false;
        }
    }

    /**
     * Reads the boss state through a public getState method, then calls name() on the result, as
     * an enum provides.
     */
    private static String getBossStateName(Mob guardian) throws ReflectiveOperationException {
        Method getState = guardian.getClass().getMethod("getState");
        Object state = getState.invoke(guardian);
        if (state == null) return "";
        Method stateName = state.getClass().getMethod("name");
        return String.valueOf(stateName.invoke(state));
    }

    @SuppressWarnings("unchecked")
    private static void setSyncedData(Mob mob, String fieldName, Object value)
            throws ReflectiveOperationException {
        // getField finds only public fields, inherited ones included; reading with a null receiver
        // needs the field to be static.
        Field field = mob.getClass().getField(fieldName);
        EntityDataAccessor<Object> accessor = (EntityDataAccessor<Object>) field.get(null);
        mob.getEntityData().set(accessor, value);
    }

    private static void invokeBossMethod(Mob mob, String methodName, Class<?> parameterType,
                                         Object argument) throws ReflectiveOperationException {
        // Only a public method with exactly this parameter type matches; a primitive type such as
        // boolean.class takes the boxed argument.
        Method method = mob.getClass().getMethod(methodName, parameterType);
        method.invoke(mob, argument);
    }

    private static BlockPos findSafeSpawn(ServerLevel level, BlockPos center, float radius) {
        // Searches half the radius up and down, clamped to 12 to 32 blocks: radius 40 gives 20,
        // radius 10 gives 12, radius 100 gives 32.
        int verticalSearch = Math.max(12, Math.min(32, (int) radius / 2));
        // Capping the top at three below the build limit keeps the head block inside the world.
        int top = Math.min(level.getMaxBuildHeight() - 3, center.getY() + verticalSearch);
        int bottom = Math.max(level.getMinBuildHeight() + 1, center.getY() - verticalSearch);
        // Scanning downward returns the highest spot on the center column with two free blocks
        // above a block that has collision.
        for (int y = top; y >= bottom; y--) {
            BlockPos feet = new BlockPos(center.getX(), y, center.getZ());
            if (level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()
                    && level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty()
                    && !level.getBlockState(feet.below()).getCollisionShape(level, feet.below()).isEmpty()) {
                return feet;
            }
        }
        // Falls back to one block above the center, clamped inside the build range.
        return new BlockPos(center.getX(),
                Math.clamp(center.getY() + 1, level.getMinBuildHeight() + 1,
                        level.getMaxBuildHeight() - 2),
                center.getZ());
    }

    private static SphereInfo findSphere(ServerLevel level, int blockX, int blockZ) {
        // Returns null while the Lost Cities API is unavailable, which disables every caller.
        if (!initializeReflection()) return null;
        try {
            Object lostInfo = getLostInfo.invoke(lostCitiesApi, level);
            if (lostInfo == null) return null;
            Object sphere = getSphere.invoke(lostInfo, blockX, blockZ);
            // Disabled spheres are treated the same as no sphere.
            if (sphere == null || !(Boolean) sphereIsEnabled.invoke(sphere)) return null;
            // The radius passes through Number so that any numeric return type works.
            return new SphereInfo((BlockPos) sphereGetCenterPos.invoke(sphere),
                    ((Number) sphereGetRadius.invoke(sphere)).floatValue());
        } catch (ReflectiveOperationException | RuntimeException exception) {
            DimensionalCultivationCore.LOGGER.warn("Failed to inspect a Lost Cities sphere", exception);
            return null;
        }
    }

    /**
     * Synchronized and one-shot: the flag is set before the lookups, so a failure is not retried.
     */
    private static synchronized boolean initializeReflection() {
        if (reflectionInitialized) return !reflectionUnavailable;
        reflectionInitialized = true;
        try {
            Class<?> lostCitiesClass = Class.forName("mcjty.lostcities.LostCities");
            Class<?> lostCitiesApiClass = Class.forName("mcjty.lostcities.api.ILostCities");
            Class<?> lostCityInformationClass =
                    Class.forName("mcjty.lostcities.api.ILostCityInformation");
            Class<?> lostSphereClass = Class.forName("mcjty.lostcities.api.ILostSphere");
            Field apiField = lostCitiesClass.getField("lostCitiesImp");
            // The API instance is read from a static field, hence the null receiver.
            lostCitiesApi = apiField.get(null);
            getLostInfo = lostCitiesApiClass.getMethod("getLostInfo", Level.class);
            getSphere = lostCityInformationClass.getMethod("getSphere", int.class, int.class);
            sphereIsEnabled = lostSphereClass.getMethod("isEnabled");
            sphereGetCenterPos = lostSphereClass.getMethod("getCenterPos");
            sphereGetRadius = lostSphereClass.getMethod("getRadius");
            return true;
        } catch (ReflectiveOperationException exception) {
            reflectionUnavailable = true;
            DimensionalCultivationCore.LOGGER.warn(
                    "Lost Cities API is unavailable; sphere guardians are disabled", exception);
            return false;
        }
    }

    /**
     * Sphere center block and radius, as reported by the Lost Cities API.
     */
    private record SphereInfo(BlockPos center, float radius) {
    }

    /**
     * queuedTick is the server tick count when the sphere was queued, used for expiry.
     */
    private record PendingSphere(SphereInfo sphere, int queuedTick) {
    }
}
