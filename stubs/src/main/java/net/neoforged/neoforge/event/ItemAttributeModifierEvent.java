// Stand-in for NeoForge's ItemAttributeModifierEvent: a stack's attribute modifiers that listeners may change.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final ItemAttributeModifiers defaultModifiers;
    private final List<ItemAttributeModifiers.Entry> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.defaultModifiers = defaultModifiers;
        this.modifiers = new ArrayList<>(defaultModifiers.modifiers());
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<ItemAttributeModifiers.Entry> getModifiers() {
        return Collections.unmodifiableList(modifiers);
    }

    /** Replaces the modifier with the same attribute and id in place, or adds it. */
    public void replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        ItemAttributeModifiers.Entry entry = new ItemAttributeModifiers.Entry(attribute, modifier, slot);
        for (int i = 0; i < modifiers.size(); i++) {
            ItemAttributeModifiers.Entry existing = modifiers.get(i);
            if (existing.attribute().equals(attribute) && existing.modifier().id().equals(modifier.id())) {
                modifiers.set(i, entry);
                return;
            }
        }
        modifiers.add(entry);
    }

    public ItemAttributeModifiers build() {
        return new ItemAttributeModifiers(List.copyOf(modifiers), defaultModifiers.showInTooltip());
    }
}
