// Stand-in for Minecraft's CompoundTag: named values in a map; only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        // Only a putLong value counts here; Minecraft's getLong reads any number.
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public void putLongArray(String key, long[] value) {
        values.put(key, value.clone());
    }

    public long[] getLongArray(String key) {
        return values.get(key) instanceof long[] value ? value.clone() : new long[0];
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void put(String key, Tag value) {
        values.put(key, value);
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        // The type is ignored here; Minecraft gives an empty list for elements of another type.
        return values.get(key) instanceof ListTag value ? value : new ListTag();
    }

    /** Whether the key holds a value of the type: a string for TAG_STRING, any tag otherwise. */
    public boolean contains(String key, int type) {
        return type == Tag.TAG_STRING ? values.get(key) instanceof String : values.get(key) instanceof Tag;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Nested tags are shared here; Minecraft's copy copies each one.
        copy.values.putAll(values);
        return copy;
    }
}
