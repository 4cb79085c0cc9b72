// Stand-in for Minecraft's DimensionDataStorage: saved data by name, and the tags it was last saved as.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final HolderLookup.Provider registries;
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    public DimensionDataStorage(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    /** The cached data, else the data loaded from its last save, else new data. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, ignored -> saved.containsKey(name)
                ? factory.deserializer().apply(saved.get(name), registries)
                : factory.constructor().get());
    }

    /** Writes every dirty data to its tag. */
    public void save() {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                saved.put(entry.getKey(), entry.getValue().save(new CompoundTag(), registries));
                entry.getValue().setDirty(false);
            }
        }
    }

    /** The tag a data was last saved as, or null. */
    public CompoundTag getSavedTag(String name) {
        return saved.get(name);
    }
}
