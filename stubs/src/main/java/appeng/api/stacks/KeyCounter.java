// Stand-in for Applied Energistics 2's KeyCounter: amounts by key, in insertion order.
package appeng.api.stacks;

import it.unimi.dsi.fastutil.objects.Object2LongLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongMap;

import java.util.Iterator;

public final class KeyCounter implements Iterable<Object2LongMap.Entry<AEKey>> {
    /**
     * Iterates in insertion order; AE2's own KeyCounter, built on grouped hash maps, does not
     * promise any order.
     */
    private final Object2LongMap<AEKey> map = new Object2LongLinkedOpenHashMap<>();

    public void add(AEKey key, long amount) {
        map.put(key, map.getLong(key) + amount);
    }

    public void remove(AEKey key, long amount) {
        add(key, -amount);
    }

    public long get(AEKey key) {
        return map.getLong(key);
    }

    public void set(AEKey key, long amount) {
        map.put(key, amount);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void removeZeros() {
        map.object2LongEntrySet().removeIf(entry -> entry.getLongValue() == 0L);
    }

    public void clear() {
        map.clear();
    }

    @Override
    public Iterator<Object2LongMap.Entry<AEKey>> iterator() {
        return map.object2LongEntrySet().iterator();
    }
}
