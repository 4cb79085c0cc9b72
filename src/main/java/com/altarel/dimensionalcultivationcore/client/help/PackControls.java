/*
 * Holds the pack's preferred key for each of its own actions and moves any conflicting plain
 * in-world binding off those keys. changes() compares the live bindings against RESERVED and lists
 * what would differ. apply() writes those differences to a JSON backup in the config folder and
 * only then rebinds and saves; restore() puts back the recorded keys and deletes the backup. The
 * backup file is the state the methods share: apply refuses to run while it exists, and canRestore
 * reports whether it is there. initialize() applies the preset by itself only once per run, and
 * only when observeOptions first reported that no options file existed.
 */
package com.altarel.dimensionalcultivationcore.client.help;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.altarel.dimensionalcultivationcore.DimensionalCultivationCore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

/**
 * Optional convention for the packaged pack, never an automatic migration of an
 * existing control profile. Applying a preset writes, at most once, a backup
 * of only its changed bindings; restoration checks each current binding so
 * later manual edits cannot be destroyed.
 */
public final class PackControls {
    /**
     * Maps each action name to the save string of its preferred key. The values also serve as the
     * set of keys that other bindings are cleared from in changes().
     */
    public static final Map<String, String> RESERVED = Map.of(
            "key.eternal_cultivation.open_menu", "key.keyboard.f8",
            "key.eternal_cultivation.open_formations", "key.keyboard.v",
            "key.eternal_cultivation.cast_fist", "key.keyboard.z",
            "key.eternal_cultivation.cast_palm", "key.keyboard.x",
            "key.eternal_cultivation.cast_weapon", "key.keyboard.c",
            "key.ftbquests.quests", "key.keyboard.k",
            "justzoom.keybinds.keybind.zoom", "key.keyboard.f6",
            "key.guideme.guide", "key.keyboard.g");
    private static final Gson JSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until observeOptions is first called; if it is never called, it stays null and
     * initialize applies nothing.
     */
    private static Boolean existingOptions;
    /**
     * Set once initialize has run with options loaded, so later ticks return at once.
     */
    private static boolean initialized;

    private PackControls() {
    }

    /** Records only the first observation of whether an options file existed. */
    public static void observeOptions(boolean exists) {
        if (existingOptions == null) existingOptions = exists;
    }

    public static void initialize(Minecraft mc) {
        // Waits until the options object exists, and sets the flag before apply so a failing apply
        // is not retried on the next tick.
        if (initialized || mc.options == null) return;
        initialized = true;
        // Only a recorded FALSE triggers the automatic preset; TRUE or null leave the controls
        // alone.
        if (Boolean.FALSE.equals(existingOptions)) apply(mc);
    }

    private static KeyModifier modifier(String name) {
        // Every action currently wants no modifier, so changes() compares against
        // KeyModifier.NONE.
        return KeyModifier.NONE;
    }

    /**
     * One pending rebinding: the binding, the save string of its new key, and the modifier it will
     * get.
     */
    public record Change(KeyMapping binding, String destination, KeyModifier modifier) {
        public Component description() {
            // Reads as action name, current key, an arrow, then the new key, using the binding's
            // state at call time.
            return Component.translatable(binding.getName()).append(": ")
                    .append(binding.getTranslatedKeyMessage()).append(" -> ")
                    .append(modifier == KeyModifier.CONTROL ? "Ctrl + " : "")
                    .append(InputConstants.getKey(destination).getDisplayName());
        }
    }

    public static List<Change> changes(KeyMapping[] bindings) {
        List<Change> changes = new ArrayList<>();
        for (KeyMapping binding : bindings) {
            // Reserved actions get their preferred key; other bindings get null unless the next
            // test reassigns them.
            String target = RESERVED.get(binding.getName());
            // A non-reserved binding is cleared to unknown only if it has no modifier, sits on a
            // reserved key, is not GUI-only and is not one of the two toolbar actions. For
            // example, an in-world action on key.keyboard.v is listed as moving to unknown, while
            // Ctrl+V or a GUI-context action on V is skipped.
            if (target == null && binding.getKeyModifier() == KeyModifier.NONE
                    && RESERVED.containsValue(binding.saveString())
                    && binding.getKeyConflictContext() != KeyConflictContext.GUI
                    && !binding.getName().equals("key.saveToolbarActivator")
                    && !binding.getName().equals("key.loadToolbarActivator")) target = "key.keyboard.unknown";
            KeyModifier wanted = modifier(binding.getName());
            // A binding already on its target key with the wanted modifier yields no Change, so a
            // second call right after applying lists nothing.
            if (target != null && (!binding.saveString().equals(target)
                    || binding.getKeyModifier() != wanted))
                changes.add(new Change(binding, target, wanted));
        }
        return changes;
    }

    private static Path backup(Minecraft mc) {
        return mc.gameDirectory.toPath().resolve("config/dimensional-cultivation-controls-backup.json");
    }

    public static boolean apply(Minecraft mc) {
        var changes = changes(mc.options.keyMappings);
        // Having nothing to do counts as success, and no backup file is written.
        if (changes.isEmpty()) return true;
        Map<String, SavedKey> before = new LinkedHashMap<>();
        // For each action name, records the key and modifier before the change and the ones about
        // to be applied, so restore can tell later manual edits apart.
        for (var change : changes)
            before.put(change.binding.getName(), new SavedKey(change.binding.saveString(),
                    change.binding.getKeyModifier().name(), change.destination,
                    change.modifier.name()));
        try {
            // An existing backup blocks the apply so it is never overwritten; the player must
            // restore first.
            if (Files.exists(backup(mc))) return false;
            Files.createDirectories(backup(mc).getParent());
            // The backup is written before any binding changes, so an IO failure leaves every key
            // as it was.
            Files.writeString(backup(mc), JSON.toJson(before));
        } catch (IOException error) {
            DimensionalCultivationCore.LOGGER.warn("Could not back up controls; no keys changed", error);
            return false;
        }
        for (var change : changes)
            change.binding.setKeyModifierAndCode(change.modifier, InputConstants.getKey(change.destination));
        // Rebuilds the key lookup after rebinding, and save then persists the new keys to the
        // options file.
        KeyMapping.resetMapping();
        mc.options.save();
        return true;
    }

    /**
     * key and modifier are the values before apply; applied and appliedModifier are the values
     * apply set.
     */
    public record SavedKey(String key, String modifier, String applied, String appliedModifier) {
    }

    /** Whether a previous key assignment exists and has not been restored. */
    public static boolean canRestore(Minecraft mc) {
        return Files.isRegularFile(backup(mc));
    }

    public static boolean restore(Minecraft mc) {
        try {
            JsonObject saved = JSON.fromJson(Files.readString(backup(mc)), JsonObject.class);
            Map<String, SavedKey> keys = new LinkedHashMap<>();
            // The first pass only parses and validates. valueOf throws on an unknown modifier
            // name, which sends the whole restore to the catch before any binding changes.
            for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
                SavedKey key = JSON.fromJson(entry.getValue(), SavedKey.class);
                InputConstants.getKey(key.key);
                KeyModifier.valueOf(key.modifier);
                if (key.appliedModifier != null) KeyModifier.valueOf(key.appliedModifier);
                keys.put(entry.getKey(), key);
            }
            // The second pass reverts a binding only while it still holds exactly the applied key
            // and modifier, with a missing appliedModifier counted as NONE. Bindings absent from
            // the backup, or edited since, are left alone.
            for (KeyMapping binding : mc.options.keyMappings) {
                SavedKey old = keys.get(binding.getName());
                if (old != null && binding.saveString().equals(old.applied)
                        && binding.getKeyModifier() == (old.appliedModifier == null
                        ? KeyModifier.NONE : KeyModifier.valueOf(old.appliedModifier))) {
                    binding.setKeyModifierAndCode(KeyModifier.valueOf(old.modifier),
                            InputConstants.getKey(old.key));
                }
            }
            KeyMapping.resetMapping();
            mc.options.save();
            // Deleting the backup after saving allows apply again and makes canRestore false.
            Files.delete(backup(mc));
            return true;
        } catch (IOException | RuntimeException error) {
            DimensionalCultivationCore.LOGGER.warn("Could not restore the controls backup", error);
            return false;
        }
    }
}
