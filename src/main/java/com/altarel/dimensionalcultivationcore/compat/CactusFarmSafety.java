/*
 * Voids excess cactus items spawned by unattended cactus harvests. A caller brackets a block break
 * with beginHarvest and endHarvest, keeping a per-thread Harvest; identifyFarmDrops tags that
 * break's cactus drops, and onItemAdded cancels a tagged item's spawn once the 3x3 chunk area
 * around it holds LOOSE_STACK_LIMIT loose cactus items. Counts sit in a per-level Window rebuilt
 * each game tick: each chunk is scanned at most once per tick, then bumped as further cactus items
 * join.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

/**
 * Prevents automatic cactus farms from generating an unbounded number of world items. Cactus
 * drops from an unattended harvest of an upper cactus block are tracked, and new ones are voided
 * once the surrounding chunks already hold a vanilla stack's worth of loose cactus items.
 * Items loaded from disk or dropped in other ways are never voided.
 */
public final class CactusFarmSafety {
    // Only excess new automatic cactus items are voided once nearby loose cactus
    // items have reached one vanilla stack.
    public static final int LOOSE_STACK_LIMIT = 64;
    /**
     * Caps the chunks scanned per level per tick; past it, an automatic item in an unscanned chunk
     * keeps count -1 and is voided.
     */
    private static final int MAX_TRACKED_CHUNKS = 4096;
    private static final Map<ServerLevel, Window> WINDOWS = new WeakHashMap<>();
    /**
     * Per-thread, so a harvest never matches drops on another thread.
     */
    private static final ThreadLocal<Harvest> HARVEST = new ThreadLocal<>();

    public static final class Harvest {
        final ServerLevel level;
        final BlockPos pos;
        final boolean upperCactus;
        final Set<ItemEntity> drops = Collections.newSetFromMap(new IdentityHashMap<>());

        Harvest(ServerLevel level, BlockPos pos) {
            this.level = level;
            this.pos = pos.immutable();
            // Read when beginHarvest runs: only a cactus standing on another cactus counts, never
            // a column's bottom block.
            this.upperCactus = level.getBlockState(pos.below()).is(Blocks.CACTUS);
        }
    }

    private static final class Window {
        long tick = Long.MIN_VALUE;
        long nextWarning;
        final Long2IntOpenHashMap pressure = new Long2IntOpenHashMap();

        Window() {
            // -1 marks a chunk not scanned this tick, unlike a scanned count of zero.
            pressure.defaultReturnValue(-1);
        }

        /**
         * A new game tick discards all counts, so the next automatic item rescans.
         */
        void refresh(long now) {
            if (tick != now) {
                tick = now;
                pressure.clear();
            }
        }
    }

    private CactusFarmSafety() {
    }

    /**
     * Returns the active harvest; the caller passes it to endHarvest so nested breaks restore the
     * outer one.
     */
    public static Harvest beginHarvest(ServerLevel level, BlockPos pos) {
        Harvest previous = HARVEST.get();
        HARVEST.set(new Harvest(level, pos));
        return previous;
    }

    public static void endHarvest(Harvest previous) {
        if (previous == null) {
            HARVEST.remove();
        } else {
            HARVEST.set(previous);
        }
    }

    /**
     * Lowest priority, so drops are tagged only after other listeners have finished editing the
     * list.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void identifyFarmDrops(BlockDropsEvent event) {
        Harvest harvest = HARVEST.get();
        // Requires the level, position and upper-cactus flag recorded by beginHarvest, a cactus
        // state, and no breaking entity.
        if (harvest == null || !harvest.upperCactus || event.getLevel() != harvest.level
                || !event.getPos().equals(harvest.pos) || !event.getState().is(Blocks.CACTUS)
                || event.getBreaker() != null) {
            return;
        }
        for (ItemEntity item : event.getDrops()) {
            if (item.getItem().is(Items.CACTUS)) {
                harvest.drops.add(item);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemAdded(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof ItemEntity item)
                || !item.getItem().is(Items.CACTUS)) {
            return;
        }
        Harvest harvest = HARVEST.get();
        // Removing the tag means each tagged entity is judged once; disk-loaded items never count
        // as automatic.
        boolean automatic = !event.loadedFromDisk() && harvest != null && harvest.level == level
                && harvest.drops.remove(item);
        // Only automatic items create a window; non-automatic ones are ignored without one, and
        // otherwise only adjust counts taken during this same tick.
        Window window = automatic ? WINDOWS.computeIfAbsent(level, ignored -> new Window()) : WINDOWS.get(level);
        if (window == null) {
            return;
        }
        if (automatic) {
            window.refresh(level.getGameTime());
        } else if (window.tick != level.getGameTime()) {
            return;
        }

        // Chunk coordinates, flooring negatives: x=35 gives 2, x=-1 gives -1.
        int cx = item.blockPosition().getX() >> 4;
        int cz = item.blockPosition().getZ() >> 4;
        if (automatic) {
            long key = ChunkPos.asLong(cx, cz);
            int count = window.pressure.get(key);
            if (count < 0 && window.pressure.size() < MAX_TRACKED_CHUNKS) {
                // The box covers this chunk and its eight neighbours, 48 blocks square, reaching
                // 64 blocks past the build limits; for cx=2 it spans x from 16 to 64.
                AABB bounds = new AABB((cx - 1) * 16, level.getMinBuildHeight() - 64, (cz - 1) * 16,
                        (cx + 2) * 16, level.getMaxBuildHeight() + 64, (cz + 2) * 16);
                ArrayList<ItemEntity> items = new ArrayList<>(LOOSE_STACK_LIMIT);
                // Collection stops at LOOSE_STACK_LIMIT matches, so a stored count never exceeds
                // 64.
                level.getEntities(EntityTypeTest.forClass(ItemEntity.class), bounds,
                        e -> e.isAlive() && e.getItem().is(Items.CACTUS), items, LOOSE_STACK_LIMIT);
                count = items.size();
                window.pressure.put(key, count);
            }
            if (count >= LOOSE_STACK_LIMIT || count < 0) {
                event.setCanceled(true);
                // At most one warning per 1200 ticks per level; nextWarning starts at 0, so the
                // first overflow logs.
                if (level.getGameTime() >= window.nextWarning) {
                    window.nextWarning = level.getGameTime() + 1200L;
                    // Existing and player-made items are untouched; only new automatic excess is refused.
                    DimensionalCultivationCore.LOGGER.warn(
                            "Voiding new automatic cactus overflow near {} in {}. Check collection/storage and chunk loading; cactus growth and Ars Source generation continue. Existing/player-dropped items are untouched.",
                            item.blockPosition(), level.dimension().location());
                }
                return;
            }
        }

        // Each accepted item lies in the scan box of every chunk in its 3x3, so each scanned
        // neighbour is bumped, capped at the limit; unscanned entries stay -1. An item in chunk
        // (2,5) bumps (1,4) through (3,6).
        for (int x = cx - 1; x <= cx + 1; x++) {
            for (int z = cz - 1; z <= cz + 1; z++) {
                long key = ChunkPos.asLong(x, z);
                int count = window.pressure.get(key);
                if (count >= 0 && count < LOOSE_STACK_LIMIT) {
                    window.pressure.put(key, count + 1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            WINDOWS.remove(level);
        }
    }
}
