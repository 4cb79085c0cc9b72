// Stand-in for Minecraft's RegistryAccess: the world's registries by key, falling back to the built-in ones.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new ImmutableRegistryAccess(List.of());

    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            for (Registry<?> registry : registries) {
                this.registries.put(registry.key().location(), registry);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> registry = registries.get(key.location());
            if (registry == null) {
                // This falls back to the built-in registries, so even EMPTY finds them, while
                // Minecraft's ImmutableRegistryAccess looks only in its own map.
                registry = BuiltInRegistries.REGISTRY.get(key.location());
            }
            if (registry == null) {
                throw new IllegalStateException("Missing registry: " + key);
            }
            return (Registry<E>) registry;
        }
    }
}
