// Stand-in for Minecraft's AttributeSupplier: the attributes an entity type has, with base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> baseValues;

    AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    /** New instances of every attribute, at their base values. */
    public Map<Holder<Attribute>, AttributeInstance> createInstances() {
        Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();
        baseValues.forEach((attribute, base) -> {
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.setBaseValue(base);
            instances.put(attribute, instance);
        });
        return instances;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> baseValues = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        /**
         * Adding after build is allowed here and does not touch a supplier already built, unlike
         * the game's builder, which throws once built.
         */
        public Builder add(Holder<Attribute> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(baseValues);
        }
    }
}
