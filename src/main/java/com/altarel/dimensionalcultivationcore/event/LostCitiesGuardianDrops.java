/*
 * Adds a technique manual to the drops of tagged guardian bosses when they die. On the server, a
 * dying entity that carries the eternal_cultivation_lost_sphere_guardian tag has its entity type
 * looked up in a fixed map of five boss types to techniques. The matching manual item is added at
 * the entity's position alongside its normal drops, while untagged entities and unmapped types are
 * left alone.
 */
package com.altarel.dimensionalcultivationcore.event;

import com.altarel.eternalcultivation.item.ModItems;
import com.altarel.eternalcultivation.technique.TechniqueDefinition;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public final class LostCitiesGuardianDrops {
    /**
     * Keys are entity type ids built by id(), so every key is in the block_factorys_bosses
     * namespace; Map.of rejects duplicate keys when the class loads.
     */
    private static final Map<ResourceLocation, TechniqueDefinition> GUARDIAN_MANUALS = Map.of(
            id("infernal_dragon"), TechniqueDefinition.SPIRIT_GATHERING_MANTRA,
            id("yeti"), TechniqueDefinition.SOUL_LANTERN_MEDITATION,
            id("sandworm"), TechniqueDefinition.FLOWING_WATER_PALM,
            id("underworld_knight"), TechniqueDefinition.THREEFOLD_SWORD_ART,
            id("kraken"), TechniqueDefinition.VOID_STEPS);

    private LostCitiesGuardianDrops() {
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity guardian = event.getEntity();
        // Client-side events and untagged entities return before any lookup, so a boss of a listed
        // type without the tag drops nothing extra.
        if (guardian.level().isClientSide() || !guardian.getTags().contains("eternal_cultivation_lost_sphere_guardian")) {
            return;
        }

        ResourceLocation guardianId = BuiltInRegistries.ENTITY_TYPE.getKey(guardian.getType());
        TechniqueDefinition technique = GUARDIAN_MANUALS.get(guardianId);
        if (technique == null) {
            return;
        }

        // One manual per kill; it is added to the event's drop list rather than spawned directly,
        // so it drops together with the rest of the loot.
        ItemStack manual = new ItemStack(ModItems.TECHNIQUE_MANUALS.get(technique).get());
        ItemEntity drop = new ItemEntity(guardian.level(), guardian.getX(), guardian.getY(), guardian.getZ(), manual);
        // Gives the manual the standard pickup delay instead of letting it be collected the
        // instant it appears.
        drop.setDefaultPickUpDelay();
        event.getDrops().add(drop);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", path);
    }
}
