// Stand-in for Placebo's DynamicHolder: a reference to a registry entry by id; bound while the registry holds a value
// under that id.
package dev.shadowsoffire.placebo.reload;

import java.util.NoSuchElementException;

import net.minecraft.resources.ResourceLocation;

public final class DynamicHolder<T> {
    private final DynamicRegistry<T> registry;
    private final ResourceLocation id;

    DynamicHolder(DynamicRegistry<T> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isBound() {
        return id != null && registry.getValue(id) != null;
    }

    public T get() {
        T value = id == null ? null : registry.getValue(id);
        if (value == null) {
            throw new NoSuchElementException("Unbound holder " + id);
        }
        return value;
    }
}
