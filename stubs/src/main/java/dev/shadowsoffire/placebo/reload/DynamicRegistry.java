// Stand-in for Placebo's DynamicRegistry: maps ids to values loaded from data; holders are one per id.
package dev.shadowsoffire.placebo.reload;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public abstract class DynamicRegistry<R> {
    private final Map<ResourceLocation, R> values = new HashMap<>();
    private final Map<ResourceLocation, DynamicHolder<R>> holders = new HashMap<>();
    private final DynamicHolder<R> empty = new DynamicHolder<>(this, null);

    public DynamicHolder<R> holder(ResourceLocation id) {
        return id == null ? empty : holders.computeIfAbsent(id, key -> new DynamicHolder<>(this, key));
    }

    public R getValue(ResourceLocation id) {
        return values.get(id);
    }

    /** Stands for a value loaded from a data pack. */
    public void register(ResourceLocation id, R value) {
        values.put(id, value);
    }
}
