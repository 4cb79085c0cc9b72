// Stand-in for Minecraft's StateDefinition: builds a block's first state from its properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    /** The state with every property at its first value. */
    public S any() {
        return any;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }

        /**
         * Only the state with each property at its first value is built here. Minecraft builds
         * every combination of values; here the other states exist only through setValue.
         */
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
            for (Property<?> property : properties) {
                values.put(property, property.getPossibleValues().getFirst());
            }
            return new StateDefinition<>(factory.apply(owner, values));
        }
    }
}
