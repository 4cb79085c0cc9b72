// Stand-in for Minecraft's Registry: maps ids to objects; a tag is a set of ids.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation getKey(T value);

    T get(ResourceLocation id);

    Optional<T> getOptional(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    /** The ids in the given tag; the set is live, so a test or data load can fill it. */
    Set<ResourceLocation> tagIds(TagKey<T> tag);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    default Holder<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = get(key.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key() + ": " + key);
        }
        return Holder.direct(value);
    }

    default java.util.Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return java.util.Optional.of(new HolderSet.Named<>(tagIds(tag).stream().map(id -> Holder.direct(get(id))).toList()));
    }
}
