/*
 * Tests the pack's in-game help screen and its key-binding preset on one shared Minecraft client.
 * The shared client is booted once in a class temp directory, and its first tick is expected to
 * apply the preset. Most tests then call start on a fresh temp directory to reset the options and
 * keys first. Each test drives PackControls directly, or presses buttons on CultivationHelpScreen
 * through the button and drawn helpers. It then checks binding strings, the backup JSON under
 * config, and options.txt. Restore puts back backed-up keys but leaves keys the player changed
 * after the preset.
 */
package com.altarel.dimensionalcultivationcore.client.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.eternalcultivation.client.screen.CultivationScreen;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.ClientCommandHandler;
import net.neoforged.neoforge.client.settings.KeyModifier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackHelpTest {
    @TempDir
    static Path startDirectory;
    /**
     * Options built by the one-time boot, kept so a later test can switch the client back to the
     * fresh-install state after other tests replaced MC.options.
     */
    static Options startOptions;
    static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void startTheClient() {
        // The loader must boot before any client options are built, and the tick must come after
        // start so the first-tick preset sees the bindings start registered.
        StandInLoader.boot();
        startOptions = start(startDirectory);
        MC.tick();
    }

    // A client starting in the directory, with the keys other mods register at their defaults.
    static Options start(Path directory) {
        MC.gameDirectory = directory.toFile();
        // New Options on the given directory, so that options.txt and the config backup are
        // written under that directory and don't mix with other tests.
        MC.options = new Options(MC, directory.toFile());
        // Replaces the whole key array so each test starts from the same keys: an unbound quest
        // key, a Control-modified K and several plain letter keys that the preset may move or
        // clear.
        MC.options.keyMappings = new KeyMapping[] {MC.options.keySwapOffhand,
                key("key.eternal_cultivation.open_menu", "key.keyboard.m", KeyModifier.NONE),
                key("key.ftbquests.quests", "key.keyboard.unknown", KeyModifier.NONE),
                key("key.guideme.guide", "key.keyboard.g", KeyModifier.NONE),
                key("key.othermod.map", "key.keyboard.v", KeyModifier.NONE),
                key("key.othermod.search", "key.keyboard.k", KeyModifier.CONTROL),
                key("key.saveToolbarActivator", "key.keyboard.c", KeyModifier.NONE)};
        return MC.options;
    }

    /**
     * Builds a binding by name and sets its modifier and key from a key name such as
     * "key.keyboard.m"; saveString on it later gives that name back when there is no modifier.
     */
    static KeyMapping key(String name, String key, KeyModifier modifier) {
        KeyMapping binding = new KeyMapping(name);
        binding.setKeyModifierAndCode(modifier, InputConstants.getKey(key));
        return binding;
    }

    /**
     * Finds the first child of the current screen whose message text equals the label, and casts
     * it to Button. If no child has that label, orElseThrow fails the test.
     */
    static Button button(String label) {
        return (Button) MC.screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * Renders the current screen into a new GuiGraphics at mouse position 0,0 and keeps only the
     * text entries, so assertions compare plain strings in draw order.
     */
    static List<String> drawn() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.kind().equals("string")).map(GuiGraphics.Drawn::what).toList();
    }

    @Test
    void helpCommandOpensTheJourneyPagesAndTheirButtons() {
        // The help command needs a player in a level; the finally block clears it, because MC is
        // shared by every test.
        MC.player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), null, new GameProfile(UUID.randomUUID(), "Dev"));
        try {
            // The screen is checked only after one tick, so the command's screen change is
            // expected to have landed on MC.screen by then.
            ClientCommandHandler.getDispatcher().execute("cultivation_help", new CommandSourceStack());
            MC.tick();
            assertInstanceOf(CultivationHelpScreen.class, MC.screen);
            assertTrue(drawn().containsAll(List.of("Your Cultivation Journey", "1 / 5  -  scroll to read",
                    "1. Begin with your own strength")));
            // On page one the Back button must exist but be inactive; Next then moves to page two,
            // where the counter reads "2 / 5".
            assertFalse(button("< Back").active);
            button("Next >").onPress();
            assertTrue(drawn().containsAll(List.of("2 / 5  -  scroll to read", "2. Recover Ki, then prepare an art")));
            button("< Back").onPress();
            assertTrue(drawn().contains("1 / 5  -  scroll to read"));
            // The menu button must replace the help screen with the mod's CultivationScreen.
            button("Cultivation menu").onPress();
            assertInstanceOf(CultivationScreen.class, MC.screen);
        } finally {
            // Resetting player and screen here keeps later tests from starting on a screen this
            // test opened, even when an assertion failed.
            MC.player = null;
            MC.setScreen(null);
        }
    }

    static KeyMapping binding(String name) {
        return List.of(MC.options.keyMappings).stream().filter(b -> b.getName().equals(name)).findFirst().orElseThrow();
    }

    /**
     * Path of the backup that PackControls writes; tests check that it exists after apply and is
     * deleted after restore.
     */
    static Path backup(Path directory) {
        return directory.resolve("config/dimensional-cultivation-controls-backup.json");
    }

    @Test
    void pageFiveAppliesTheShownChangesAndRestoresThem(@TempDir Path directory) throws Exception {
        start(directory);
        // The constructor index is zero-based, so 4 opens the fifth page, the one listing planned
        // key changes as "name: old -> new".
        MC.setScreen(new CultivationHelpScreen(4));
        assertTrue(drawn().contains("key.ftbquests.quests: key.keyboard.unknown -> key.keyboard.k"));
        // After apply, open_menu moves from M to F8 and the quest key gets K. othermod.map is
        // cleared to key.keyboard.unknown, the backup file appears and options.txt holds the new
        // quest key.
        button("Apply shown changes").onPress();
        assertEquals("key.keyboard.f8", binding("key.eternal_cultivation.open_menu").saveString());
        assertEquals("key.keyboard.k", binding("key.ftbquests.quests").saveString());
        assertEquals("key.keyboard.unknown", binding("key.othermod.map").saveString());
        assertTrue(Files.isRegularFile(backup(directory)));
        assertTrue(Files.readAllLines(directory.resolve("options.txt")).contains("key_key.ftbquests.quests:key.keyboard.k"));
        // Once applied, the page offers restore and reports that no further changes are needed,
        // since the bindings now match the preset.
        assertTrue(drawn().containsAll(List.of("Preset applied. Restore is available below.", "No changes needed.")));
        // Restore puts back M and V and deletes the backup, so canRestore would be false
        // afterwards.
        button("Restore previous keys").onPress();
        assertEquals("key.keyboard.m", binding("key.eternal_cultivation.open_menu").saveString());
        assertEquals("key.keyboard.v", binding("key.othermod.map").saveString());
        assertFalse(Files.exists(backup(directory)));
        MC.setScreen(null);
    }

    @Test
    void freshInstallGetsThePresetOnceOnTheFirstTick() {
        // Goes back to the directory and options from the one-time boot, where the first tick
        // already applied the preset and wrote a backup.
        MC.gameDirectory = startDirectory.toFile();
        MC.options = startOptions;
        assertEquals("key.keyboard.f8", binding("key.eternal_cultivation.open_menu").saveString());
        assertTrue(PackControls.canRestore(MC));
        // After a restore, one more tick must not apply the preset again: open_menu stays on M and
        // no backup remains.
        assertTrue(PackControls.restore(MC));
        MC.tick();
        assertEquals("key.keyboard.m", binding("key.eternal_cultivation.open_menu").saveString());
        assertFalse(PackControls.canRestore(MC));
    }

    @Test
    void presetMovesReservedKeysAndUnbindsOnlyPlainClashes(@TempDir Path directory) {
        start(directory);
        // Exactly three bindings change, in key-array order. othermod.search on Control+K and the
        // G, C and offhand keys are not in the list, while the plain V on othermod.map is.
        assertEquals(List.of("key.eternal_cultivation.open_menu", "key.ftbquests.quests", "key.othermod.map"),
                PackControls.changes(MC.options.keyMappings).stream().map(c -> c.binding().getName()).toList());
    }

    @Test
    void backupIsWrittenOnceAndRestoreKeepsKeysEditedSince(@TempDir Path directory) throws Exception {
        start(directory);
        // The first apply returns true and writes the backup; its text is saved to prove a second
        // apply leaves the file untouched.
        assertTrue(PackControls.apply(MC));
        String backup = Files.readString(backup(directory));
        // Simulates the player rebinding open_menu to J after the preset.
        binding("key.eternal_cultivation.open_menu").setKeyModifierAndCode(KeyModifier.NONE, InputConstants.getKey("key.keyboard.j"));
        // A second apply returns false and doesn't overwrite the J binding or the backup.
        assertFalse(PackControls.apply(MC));
        assertEquals("key.keyboard.j", binding("key.eternal_cultivation.open_menu").saveString());
        assertEquals(backup, Files.readString(backup(directory)));
        // Restore returns true. It puts the quest key back to unknown and othermod.map back to V,
        // but open_menu keeps J because it was edited after the backup.
        assertTrue(PackControls.restore(MC));
        assertEquals("key.keyboard.j", binding("key.eternal_cultivation.open_menu").saveString());
        assertEquals("key.keyboard.unknown", binding("key.ftbquests.quests").saveString());
        assertEquals("key.keyboard.v", binding("key.othermod.map").saveString());
    }

    @Test
    void restoreWithoutUsableBackupChangesNothing(@TempDir Path directory) throws Exception {
        start(directory);
        // With no backup file, restore returns false.
        assertFalse(PackControls.restore(MC));
        Files.createDirectories(backup(directory).getParent());
        // Writes a backup whose entry stores the key as a bare "v" rather than a full key name;
        // restore must reject it and leave othermod.map unchanged.
        Files.writeString(backup(directory), "{\"key.othermod.map\": {\"key\": \"v\", \"modifier\": \"NONE\"}}");
        assertFalse(PackControls.restore(MC));
        assertEquals("key.keyboard.v", binding("key.othermod.map").saveString());
        // canRestore still reports true for this file even though restore could not use it.
        assertTrue(PackControls.canRestore(MC));
    }
}
