// Stand-in for Minecraft's Options: only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class Options {
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand");

    private final File optionsFile;
    /**
     * Holds only the swap-offhand binding, where the game lists every key binding.
     */
    public KeyMapping[] keyMappings = {keySwapOffhand};

    public Options(Minecraft minecraft, File gameDirectory) {
        this.optionsFile = new File(gameDirectory, "options.txt");
        load();
    }

    public void load() {
        load(false);
    }

    // Reads the saved keys ("key_<name>:<key>[:<modifier>]") of the bindings it knows.
    public void load(boolean limited) {
        if (!optionsFile.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(optionsFile.toPath())) {
                String[] parts = line.split(":");
                for (KeyMapping binding : keyMappings) {
                    if (parts[0].equals("key_" + binding.getName())) {
                        binding.setKeyModifierAndCode(parts.length > 2 ? KeyModifier.valueOf(parts[2]) : KeyModifier.NONE,
                                InputConstants.getKey(parts[1]));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only the key binding lines are written, so unlike the game this overwrites every other
     * option in the file.
     */
    public void save() {
        List<String> lines = new ArrayList<>();
        for (KeyMapping binding : keyMappings) {
            lines.add("key_" + binding.getName() + ":" + binding.saveString()
                    + (binding.getKeyModifier() == KeyModifier.NONE ? "" : ":" + binding.getKeyModifier()));
        }
        try {
            Files.write(optionsFile.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public String languageCode = "en_us";
}
