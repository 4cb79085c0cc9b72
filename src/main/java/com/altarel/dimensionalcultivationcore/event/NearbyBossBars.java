/*
 * Binds boss bars held in fields of living entities to their owners, and on every server tick
 * shows each bar only to players near its owner. When a living entity joins a server level, its
 * boss-event fields are read through a per-class cache, and each bar found is registered with a
 * weak owner reference and a set of remembered viewers. The add, remove and clear hooks keep that
 * set in step with the bar. The tick pass rebuilds the bar's audience from that set. All state is
 * static and is emptied when the server stops.
 */
package com.altarel.dimensionalcultivationcore.event;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/// Tracks boss bars owned by living entities and shows each bar only to
/// players in the same level and within range of its owner.
public final class NearbyBossBars {
    /**
     * Squared so it compares directly with distanceToSqr: a player 15 blocks away gives 225,
     * within 400, while 25 blocks gives 625 and is hidden.
     */
    public static final double RANGE_SQUARED = 20.0 * 20.0;

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    /**
     * Keyed by identity, so two bars that compare equal remain separate entries.
     */
    private static final Map<ServerBossEvent, Entry> BARS = new IdentityHashMap<>();
    /**
     * True only while update runs, so the hooks pass through and leave viewer sets alone when
     * update itself adds or removes players.
     */
    private static boolean updating;

    private record Entry(WeakReference<LivingEntity> owner, Set<ServerPlayer> viewers) {
    }

    private NearbyBossBars() {
    }

    @SubscribeEvent
    public static void join(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide || !(event.getEntity() instanceof LivingEntity mob)) return;
        for (Field field : FIELDS.computeIfAbsent(mob.getClass(), NearbyBossBars::fields)) {
            try {
                if (field.get(mob) instanceof ServerBossEvent bar) register(mob, bar);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Walks from the concrete class up to LivingEntity, keeping instance fields of a
     * ServerBossEvent type that can be made accessible, and returns an immutable list.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && LivingEntity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && ServerBossEvent.class.isAssignableFrom(f.getType())
                        && f.trySetAccessible()) fields.add(f);
            }
        }
        return List.copyOf(fields);
    }

    public static void register(LivingEntity mob, ServerBossEvent bar) {
        Entry previous = BARS.get(bar);
        // A repeat join by the same owner keeps the existing viewers; a different owner replaces
        // the entry, seeding viewers from the bar's current players.
        if (previous != null && previous.owner.get() == mob) return;
        BARS.put(bar, new Entry(new WeakReference<>(mob), new HashSet<>(bar.getPlayers())));
    }

    /**
     * Remembers the player as a viewer even when out of range, then returns true only if the owner
     * is nearby; untracked bars and calls made during update always get true.
     */
    public static boolean allowAdd(ServerBossEvent bar, ServerPlayer player) {
        if (updating) return true;
        Entry entry = BARS.get(bar);
        if (entry == null) return true;
        entry.viewers.add(player);
        return nearby(entry.owner.get(), player);
    }

    public static void remove(ServerBossEvent bar, ServerPlayer player) {
        if (!updating && BARS.containsKey(bar)) BARS.get(bar).viewers.remove(player);
    }

    public static void clear(ServerBossEvent bar) {
        if (!updating && BARS.containsKey(bar)) BARS.get(bar).viewers.clear();
    }

    private static boolean nearby(LivingEntity mob, ServerPlayer player) {
        return mob != null && mob.isAlive() && !mob.isRemoved() && !player.isRemoved()
                && player.level() == mob.level() && mob.distanceToSqr(player) <= RANGE_SQUARED;
    }

    @SubscribeEvent
    public static void tick(ServerTickEvent.Post event) {
        update();
    }

    public static void update() {
        updating = true;
        try {
            Iterator<Map.Entry<ServerBossEvent, Entry>> iterator = BARS.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ServerBossEvent, Entry> pair = iterator.next();
                Entry entry = pair.getValue();
                LivingEntity mob = entry.owner.get();
                ServerBossEvent bar = pair.getKey();
                if (mob == null || mob.isRemoved()) {
                    bar.removeAllPlayers();
                    iterator.remove();
                    continue;
                }
                // Viewers who were removed or left the owner's level are forgotten, while ones
                // merely out of range stay remembered and get the bar back on return.
                entry.viewers.removeIf(p -> p.isRemoved() || p.level() != mob.level());
                // Iterates a copy because removePlayer changes the bar's player set.
                for (ServerPlayer player : List.copyOf(bar.getPlayers())) {
                    if (!entry.viewers.contains(player) || !nearby(mob, player)) bar.removePlayer(player);
                }
                for (ServerPlayer player : entry.viewers) {
                    if (nearby(mob, player)) bar.addPlayer(player);
                }
            }
        } finally {
            updating = false;
        }
    }

    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        // The map is static, so without this its entries would outlive the server.
        BARS.clear();
    }
}
