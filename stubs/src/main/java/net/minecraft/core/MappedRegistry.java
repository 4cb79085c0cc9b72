// Stand-in for Minecraft's MappedRegistry: ids to objects in insertion order, and tags as sets of ids.
package net.minecraft.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Puts a value under an id; a second value under the same id replaces the first. */
    public synchronized T register(ResourceLocation id, T value) {
        // Minecraft's registry throws on a duplicate id and on any registration once frozen, but
        // this one has no such checks.
        T previous = byId.put(id, value);
        if (previous != null) {
            byValue.remove(previous);
        }
        byValue.put(value, id);
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public synchronized Set<ResourceLocation> tagIds(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, ignored -> new LinkedHashSet<>());
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
