/*
 * Keeps per-tick limits on crafting dispatch for one job: how many tasks are started, how many
 * provider attempts are made and how many patterns are accepted per call. It also records patterns
 * found missing and providers rejected for each pattern, and rotates a cursor so each pass starts
 * at a different key. Call begin before each pass; it resets the per-tick state when the tick
 * changes and the cursor when the job changes. roundRobin then yields map entries until a limit is
 * hit. select sets the pattern that reject, rejected and returnedInputs act on.
 */
package com.altarel.dimensionalcultivationcore.compat;

import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class CraftingDispatchBudget {
    public static final int MAX_TASKS = 512;
    public static final int MAX_PROVIDER_ATTEMPTS = 128;

    /**
     * Identity-based so patterns match by reference, not by equals.
     */
    private final Set<IPatternDetails> missing = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<IPatternDetails, Set<ICraftingProvider>> rejected = new IdentityHashMap<>();
    private Object job;
    /**
     * Sentinel that makes the next begin treat any tick as new.
     */
    private long tick = Long.MIN_VALUE;
    private int cursor;
    private int tasks;
    private int attempts;
    private int successful;
    private int callLimit;
    private IPatternDetails current;
    private boolean taskAccepted;

    public void clear() {
        job = null;
        current = null;
        missing.clear();
        rejected.clear();
        tick = Long.MIN_VALUE;
        cursor = 0;
    }

    /**
     * tasks and attempts add up across calls within one tick, but successful and callLimit reset
     * on every call, so maxPatterns caps each call; a negative value becomes 0, which makes
     * available() false.
     */
    public void begin(Object currentJob, long currentTick, int maxPatterns) {
        if (job != currentJob) {
            job = currentJob;
            cursor = 0;
            tick = Long.MIN_VALUE;
        }
        if (tick != currentTick) {
            tick = currentTick;
            tasks = 0;
            attempts = 0;
            missing.clear();
            rejected.clear();
            current = null;
        }
        successful = 0;
        callLimit = Math.max(0, maxPatterns);
    }

    public boolean available() {
        return tasks < MAX_TASKS && attempts < MAX_PROVIDER_ATTEMPTS && successful < callLimit;
    }

    /**
     * Leaves out the task cap, so providers can still be tried for a task that has already been
     * counted.
     */
    public boolean providerAvailable() {
        return attempts < MAX_PROVIDER_ATTEMPTS && successful < callLimit;
    }

    public void triedProvider() {
        attempts++;
    }

    public void select(IPatternDetails pattern) {
        current = pattern;
    }

    public boolean missing(IPatternDetails pattern) {
        return missing.contains(pattern);
    }

    public void markMissing(IPatternDetails pattern) {
        missing.add(pattern);
    }

    public boolean rejected(ICraftingProvider provider) {
        // Keyed by the selected pattern; before any select the key is null, which IdentityHashMap
        // accepts.
        Set<ICraftingProvider> set = rejected.get(current);
        return set != null && set.contains(provider);
    }

    public void reject(ICraftingProvider provider) {
        rejected.computeIfAbsent(current, ignored -> Collections.newSetFromMap(new IdentityHashMap<>())).add(provider);
    }

    public void accepted() {
        successful++;
        taskAccepted = true;
    }

    /**
     * If no provider accepted since the last entry was handed out, the pattern is marked missing,
     * so the rest of this tick skips it.
     */
    public void returnedInputs() {
        if (!taskAccepted && current != null) {
            missing.add(current);
        }
    }

    /**
     * Iterates over a snapshot of the keys starting at cursor mod size: with cursor 5 and three
     * keys, iteration starts at index 2, then 0, then 1.
     */
    public <K, V> Set<Map.Entry<K, V>> roundRobin(Map<K, V> map) {
        ArrayList<K> keys = new ArrayList<>(map.keySet());
        int size = keys.size();
        int start = size == 0 ? 0 : Math.floorMod(cursor, size);
        return new AbstractSet<>() {
            @Override
            public int size() {
                return map.size();
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<>() {
                    int offset;
                    K last;
                    boolean removable;

                    @Override
                    public boolean hasNext() {
                        // Missing keys are skipped here without counting as tasks; only keys that
                        // are the very pattern objects recorded in missing match.
                        while (offset < size && missing.contains(keys.get((start + offset) % size))) {
                            offset++;
                        }
                        // Stops early when any budget limit is reached, even if keys remain.
                        return offset < size && available();
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        if (!hasNext()) throw new NoSuchElementException();
                        int index = (start + offset++) % size;
                        last = keys.get(index);
                        removable = true;
                        tasks++;
                        taskAccepted = false;
                        // Points the next roundRobin at the key after this one.
                        cursor = index + 1;
                        return new AbstractMap.SimpleImmutableEntry<>(last, map.get(last));
                    }

                    @Override
                    public void remove() {
                        if (!removable) throw new IllegalStateException();
                        map.remove(last);
                        removable = false;
                        // Steps the cursor back one because the removed key drops out of the next
                        // snapshot.
                        cursor = Math.max(0, cursor - 1);
                    }
                };
            }
        };
    }
}
