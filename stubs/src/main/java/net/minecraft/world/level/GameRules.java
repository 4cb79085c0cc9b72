// Stand-in for Minecraft's GameRules: rule values by key; only what this mod calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>("doMobSpawning", () -> new BooleanValue(true));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        // Each value is made on first lookup from its default and has no setter here, unlike
        // Minecraft's settable rules.
        return (T) rules.computeIfAbsent(key, ignored -> key.factory.get());
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> factory;

        public Key(String id, Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }
}
