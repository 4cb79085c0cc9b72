// Stand-in for Minecraft's AttributeInstance: a base value and modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    /**
     * Takes no change callback, so changes to the base value or modifiers notify nothing, unlike
     * the game's instance, which is given one when built and calls it on each change.
     */
    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public boolean removeModifier(ResourceLocation id) {
        return modifiers.remove(id) != null;
    }

    /** Base plus additions, then multiplied-base additions, then each multiplied-total factor, within bounds. */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
                value += modifier.amount();
            }
        }
        double result = value;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
                result += value * modifier.amount();
            }
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                result *= 1.0 + modifier.amount();
            }
        }
        return attribute.value().sanitizeValue(result);
    }
}
