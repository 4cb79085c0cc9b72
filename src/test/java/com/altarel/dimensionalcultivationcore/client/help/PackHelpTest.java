package com.altarel.dimensionalcultivationcore.client.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.eternalcultivation.client.screen.CultivationScreen;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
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
    static Options startOptions;
    static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void startTheClient() {
        StandInLoader.boot();
        startOptions = start(startDirectory);
        MC.tick();
    }

    // A client starting in the directory, with the keys other mods register at their defaults.
    static Options start(Path directory) {
        MC.gameDirectory = directory.toFile();
        MC.options = new Options(MC, directory.toFile());
        MC.options.keyMappings = new KeyMapping[] {MC.options.keySwapOffhand,
                key("key.eternal_cultivation.open_menu", "key.keyboard.m", KeyModifier.NONE),
                key("key.ftbquests.quests", "key.keyboard.unknown", KeyModifier.NONE),
                key("key.guideme.guide", "key.keyboard.g", KeyModifier.NONE),
                key("key.othermod.map", "key.keyboard.v", KeyModifier.NONE),
                key("key.othermod.search", "key.keyboard.k", KeyModifier.CONTROL),
                key("key.saveToolbarActivator", "key.keyboard.c", KeyModifier.NONE)};
        return MC.options;
    }

    static KeyMapping key(String name, String key, KeyModifier modifier) {
        KeyMapping binding = new KeyMapping(name);
        binding.setKeyModifierAndCode(modifier, InputConstants.getKey(key));
        return binding;
    }

    static Button button(String label) {
        return (Button) MC.screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    static List<String> drawn() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.kind().equals("string")).map(GuiGraphics.Drawn::what).toList();
    }

    @Test
    void helpCommandOpensTheJourneyPagesAndTheirButtons() {
        MC.player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), null, new GameProfile(UUID.randomUUID(), "Dev"));
        try {
            ClientCommandHandler.getDispatcher().execute("cultivation_help", new CommandSourceStack());
            MC.tick();
            assertInstanceOf(CultivationHelpScreen.class, MC.screen);
            assertTrue(drawn().containsAll(List.of("Your Cultivation Journey", "1 / 5  -  scroll to read",
                    "1. Begin with your own strength")));
            assertFalse(button("< Back").active);
            button("Next >").onPress();
            assertTrue(drawn().containsAll(List.of("2 / 5  -  scroll to read", "2. Recover Ki, then prepare an art")));
            button("< Back").onPress();
            assertTrue(drawn().contains("1 / 5  -  scroll to read"));
            button("Cultivation menu").onPress();
            assertInstanceOf(CultivationScreen.class, MC.screen);
        } finally {
            MC.player = null;
            MC.setScreen(null);
        }
    }
}
