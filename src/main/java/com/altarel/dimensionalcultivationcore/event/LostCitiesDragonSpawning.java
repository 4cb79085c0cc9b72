/*
 * Periodically spawns one wild dragon near a random player in the lostcities:lostcity dimension,
 * but only when no such dragon is already loaded there. The server tick handler does its work only
 * on every 2400th tick, picks a player, and counts loaded dragons of the listed types that are
 * untamed and alive. It calls trySpawn only when that count is zero. trySpawn tries up to 12
 * points on a ring 64 to 96 blocks from the player, looking for dry, solid ground with air above
 * and no player within 48 blocks. Dragon state is set through reflection, and two static flags
 * make the success and failure messages each log at most once while the class is loaded.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class LostCitiesDragonSpawning {
    /**
     * Registry ids of the dragon types; they decide which loaded entities count as wild dragons
     * and which type a spawn uses, and an id missing from the entity registry makes trySpawn
     * return false.
     */
    private static final List<ResourceLocation> TYPES = List.of(
            ResourceLocation.parse("iceandfire:fire_dragon"),
            ResourceLocation.parse("iceandfire:ice_dragon"),
            ResourceLocation.parse("iceandfire:lightning_dragon"));
    /**
     * Ticks between spawn checks; at the normal 20 ticks per second, 2400 ticks is two minutes.
     */
    private static final int INTERVAL = 2400;
    /**
     * A spawn is only attempted while fewer than this many wild dragons are loaded in the level,
     * so with 1 any loaded wild dragon blocks spawning.
     */
    private static final int MAX_LOADED_WILD = 1;
    /**
     * Set after the first successful spawn so the activation message is logged once.
     */
    private static boolean reported;
    /**
     * Set after the first reflection failure in trySpawn so its error is logged once rather than
     * every interval.
     */
    private static boolean reportedFailure;

    private LostCitiesDragonSpawning() {
    }

    @SubscribeEvent
    public static void onTick(ServerTickEvent.Post event) {
        // Ticks 0, 2400, 4800 and so on pass; every other tick returns at once.
        if (event.getServer().getTickCount() % INTERVAL != 0) {
            return;
        }
        for (ServerLevel level : event.getServer().getAllLevels()) {
            // Skips every level except the lostcities:lostcity dimension, and skips that one too
            // when it is on Peaceful or the doMobSpawning rule is off.
            if (!level.dimension().location().toString().equals("lostcities:lostcity")
                    || level.getDifficulty() == Difficulty.PEACEFUL
                    || !level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) {
                continue;
            }
            // Spectators cannot be chosen as the player the spawn is centred on.
            List<ServerPlayer> players = level.players().stream().filter(player -> !player.isSpectator()).toList();
            // The roll passes when nextFloat is below 0.05, a 5% chance, so on average one
            // interval in twenty goes on to the count and spawn.
            if (players.isEmpty() || level.random.nextFloat() >= 0.05F) {
                continue;
            }
            ServerPlayer player = players.get(level.random.nextInt(players.size()));
            int loaded = 0;
            int nearby = 0;
            // Counts dragons that are untamed, alive, of a listed type and not reporting
            // isModelDead; loaded covers the whole level, nearby only those within 128 blocks of
            // the player (16384 is 128 squared).
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof TamableAnimal dragon && !dragon.isTame() && dragon.isAlive()
                        && TYPES.contains(BuiltInRegistries.ENTITY_TYPE.getKey(dragon.getType()))) {
                    try {
                        // isModelDead is looked up by name on the runtime class; if it is missing
                        // or throws, the dragon is left out of both counts.
                        if ((Boolean) dragon.getClass().getMethod("isModelDead").invoke(dragon)) {
                            continue;
                        }
                    } catch (ReflectiveOperationException ignored) {
                        continue;
                    }
                    loaded++;
                    if (dragon.distanceToSqr(player) < 16384.0D) {
                        nearby++;
                    }
                }
            }
            // trySpawn is called before the reported flag is checked, so spawning goes on after
            // the message has been logged once.
            if (loaded < MAX_LOADED_WILD && nearby < 1 && trySpawn(level, player) && !reported) {
                reported = true;
                DimensionalCultivationCore.LOGGER.info(
                        "Lost Cities renewable wild-dragon spawning active: 5% per two minutes, cap 1 loaded wild dragon");
            }
        }
    }

    /**
     * Returns true only when a dragon was added to the level. Each of up to 12 attempts picks a
     * ring point, scans that column from the top down for a place to stand, and either spawns
     * there or moves on; a missing type, a non-Mob result or a reflection failure ends the search
     * with false.
     */
    private static boolean trySpawn(ServerLevel level, ServerPlayer player) {
        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = level.random.nextDouble() * Math.PI * 2.0D;
            // Distance is 64 to 96 blocks inclusive, since nextInt(33) gives 0 to 32; for example,
            // angle 0 with distance 80 puts the point 80 blocks toward +x from the player.
            int distance = 64 + level.random.nextInt(33);
            int x = player.getBlockX() + (int) Math.round(Math.cos(angle) * distance);
            int z = player.getBlockZ() + (int) Math.round(Math.sin(angle) * distance);
            // Only chunks that are already loaded along with their entities are used; getChunkNow
            // returns null rather than loading the chunk, so an unloaded target just uses up one
            // attempt.
            if (level.getChunkSource().getChunkNow(x >> 4, z >> 4) == null
                    || !level.areEntitiesLoaded(ChunkPos.asLong(x >> 4, z >> 4))) {
                continue;
            }
            // The scan starts at the lowest of three heights: the column surface (ignoring
            // leaves), 12 below the build limit, and 64 above the player.
            int top = Math.min(level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z),
                    Math.min(level.getMaxBuildHeight() - 12, player.getBlockY() + 64));
            // The scan stops 64 below the player and never reaches the build floor itself, so the
            // support block at y - 1 stays inside the world.
            int bottom = Math.max(level.getMinBuildHeight() + 1, player.getBlockY() - 64);
            for (int y = top; y >= bottom; y--) {
                BlockPos support = new BlockPos(x, y - 1, z);
                BlockState state = level.getBlockState(support);
                // The block below must have a sturdy top face, must not be leaves or an
                // IMPERMEABLE-tagged block, and must hold no fluid.
                if (!state.isFaceSturdy(level, support, Direction.UP)
                        || state.is(BlockTags.LEAVES)
                        || state.is(BlockTags.IMPERMEABLE)
                        || !level.getFluidState(support).isEmpty()) {
                    continue;
                }
                BlockPos pos = support.above();
                // The spawn block must be inside the world border, it and the block five above it
                // must be air, and no player (spectators included) may be within 48 blocks of the
                // block centre.
                if (!level.getWorldBorder().isWithinBounds(pos) || !level.getBlockState(pos).isAir()
                        || !level.getBlockState(pos.above(5)).isAir()
                        || level.players().stream().anyMatch(p ->
                        p.distanceToSqr(x + 0.5D, pos.getY(), z + 0.5D) < 48.0D * 48.0D)) {
                    continue;
                }
                // A type is picked at random for each accepted spot, not once per call.
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(TYPES.get(level.random.nextInt(TYPES.size())))
                        .orElse(null);
                if (type == null) {
                    return false;
                }
                // If create gives null or a non-Mob, the whole search ends instead of trying
                // another spot.
                if (!(type.create(level) instanceof Mob dragon)) {
                    return false;
                }
                // Centred on the block with a random yaw and level pitch; the position must be set
                // before finalizeSpawn and before the bounding box test below.
                dragon.moveTo(x + 0.5D, pos.getY(), z + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);
                dragon.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.NATURAL, null);
                try {
                    // Age is set to 60 to 100 days (nextInt(41) gives 0 to 40), then aging is
                    // disabled and sleep cleared; all three methods are found by name, and a
                    // missing one or an exception discards the dragon and stops the search.
                    Method age = dragon.getClass().getMethod("setAgeInDays", int.class);
                    age.invoke(dragon, 60 + level.random.nextInt(41));
                    dragon.getClass().getMethod("setAgingDisabled", boolean.class).invoke(dragon, true);
                    dragon.getClass().getMethod("setSleeping", boolean.class).invoke(dragon, false);
                } catch (ReflectiveOperationException error) {
                    dragon.discard();
                    if (!reportedFailure) {
                        reportedFailure = true;
                        DimensionalCultivationCore.LOGGER.error("Lost Cities dragon initialization failed", error);
                    }
                    return false;
                }
                if (dragon instanceof TamableAnimal tameable) {
                    tameable.setOrderedToSit(false);
                }
                // Dimensions are refreshed after the reflective setup so the bounding box checked
                // below matches the dragon's state, and health is then filled to the current
                // maximum.
                dragon.refreshDimensions();
                dragon.setHealth(dragon.getMaxHealth());
                // The dragon's full footprint must be loaded and free of collisions before it is added.
                if (!LostCitiesAltarBarons.loadedBox(level, dragon.getBoundingBox().inflate(1.0D))
                        || !level.noCollision(dragon)) {
                    dragon.discard();
                    continue;
                }
                // Tags the dragon so it can be recognised as spawned by this handler.
                dragon.addTag("eternal_cultivation_lost_cities_dragon");
                // The result of addFreshEntity becomes the return value, so a refused add still
                // ends the search.
                return level.addFreshEntity(dragon);
            }
        }
        return false;
    }
}
