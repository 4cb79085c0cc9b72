// Stand-in for Minecraft's BuiltInRegistries: the static registries, each a map of ids to objects.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    /** Every built-in registry by its key's location. */
    public static final MappedRegistry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));

    public static final Registry<Block> BLOCK = add(Registries.BLOCK, new DefaultedMappedRegistry<>("minecraft:air", Registries.BLOCK));
    public static final Registry<Item> ITEM = add(Registries.ITEM, new DefaultedMappedRegistry<>("minecraft:air", Registries.ITEM));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE));
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(Registries.RECIPE_SERIALIZER, new MappedRegistry<>(Registries.RECIPE_SERIALIZER));
    /**
     * This registry is plain, so an unknown id gives null; Minecraft's entity type registry falls
     * back to pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE, new MappedRegistry<>(Registries.ENTITY_TYPE));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE, new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));

    private BuiltInRegistries() {
    }

    /** Adds a registry to {@link #REGISTRY}; NeoForge's own registries come in this way too. */
    public static <T> MappedRegistry<T> add(ResourceKey<? extends Registry<T>> key, MappedRegistry<T> registry) {
        REGISTRY.register(key.location(), registry);
        return registry;
    }

    /**
     * This registry is plain, so an unknown id gives null; Minecraft's fluid registry falls back
     * to empty.
     */
    public static final Registry<Fluid> FLUID = add(Registries.FLUID, new MappedRegistry<>(Registries.FLUID));
}
