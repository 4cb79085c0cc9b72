/*
 * Handles item attribute events for items in two namespaces whose path starts with one of three
 * metal prefixes. On those items it scales every positive flat attack damage, armor and armor
 * toughness modifier to 0.8 of its amount. All other items, attributes and operations are left
 * alone.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

/** Gives Allthemodium equipment eight-tenths of its ordinary combat values. */
public final class ThreeMetalCombatBalance {
    private ThreeMetalCombatBalance() {}

    @SubscribeEvent
    public static void attributes(ItemAttributeModifierEvent event) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        // Any other namespace returns at once.
        if (!id.getNamespace().equals("allthemodium")
                && !id.getNamespace().equals("allthearcanistgear")) {
            return;
        }
        // Only items of the three metal tiers are affected.
        if (!id.getPath().matches("(allthemodium|vibranium|unobtainium)_.*")) return;
        // The loop walks a copy because replaceModifier changes the event's modifier list during
        // iteration.
        for (ItemAttributeModifiers.Entry entry
                : List.copyOf(event.getModifiers())) {
            if (!entry.attribute().equals(Attributes.ATTACK_DAMAGE)
                    && !entry.attribute().equals(Attributes.ARMOR)
                    && !entry.attribute().equals(Attributes.ARMOR_TOUGHNESS)) continue;
            AttributeModifier modifier = entry.modifier();
            // Only positive ADD_VALUE modifiers are scaled. Multiplicative or negative ones stay
            // as they are.
            if (modifier.operation() != AttributeModifier.Operation.ADD_VALUE
                    || modifier.amount() <= 0.0) continue;
            // Keeping the id, operation and slot replaces the modifier in place instead of adding
            // a second one. For example, an attack damage of 10 becomes 8.
            event.replaceModifier(entry.attribute(), new AttributeModifier(
                    modifier.id(), modifier.amount() * 0.8,
                    modifier.operation()), entry.slot());
        }
    }
}
