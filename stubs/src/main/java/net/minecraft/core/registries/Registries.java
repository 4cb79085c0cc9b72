// Stand-in for Minecraft's Registries: the registry keys this mod uses, and the order the loader posts registry events in.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.material.Fluid;

public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = key("block");
    public static final ResourceKey<Registry<Item>> ITEM = key("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = key("block_entity_type");
    public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZER = key("recipe_serializer");
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = key("entity_type");
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE = key("data_component_type");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = key("creative_mode_tab");
    public static final ResourceKey<Registry<Structure>> STRUCTURE = key("worldgen/structure");
    public static final ResourceKey<Registry<Level>> DIMENSION = key("dimension");
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = key("damage_type");

    private Registries() {
    }

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name));
    }

    /**
     * The keys of every built-in registry, in the order the loader posts a RegisterEvent for each:
     * blocks, items, block entity types, recipe serializers, then the rest.
     */
    public static List<ResourceKey<? extends Registry<?>>> registrationOrder() {
        Bootstrap.bootStrap();
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, RECIPE_SERIALIZER));
        for (ResourceLocation id : BuiltInRegistries.REGISTRY.keySet()) {
            ResourceKey<? extends Registry<?>> key = ResourceKey.createRegistryKey(id);
            // Minecraft's Registries has no such method. The contains check compares by identity,
            // since ResourceKey has no equals of its own, and it still finds BLOCK and the other
            // three because ResourceKey interns each name and location pair into one object.
            if (!order.contains(key)) {
                order.add(key);
            }
        }
        return order;
    }

    public static final ResourceKey<Registry<Fluid>> FLUID = key("fluid");
}
