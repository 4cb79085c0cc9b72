/*
 * Checks that client objects tied to a level or screen are dropped or rebuilt when the player
 * changes world or a client tick finds a new level or a closed screen. The objects are the Molang
 * actor, the trash slot component and container settings, the statue renderer's fake entity, and
 * the guide's living-entity previews. enter() puts a fresh level, game mode and player on the
 * Minecraft singleton. leave() clears these fields and the screen after each test, since all tests
 * share the singleton.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.neoforge.LegacyNeoForgeClientBootstrap$LegacyStoneStatueRenderer;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.blay09.mods.trashslot.client.ContainerSettings;
import net.blay09.mods.trashslot.client.TrashSlotComponent;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.loading.math.MolangQueries;
import wootrevived.woot.events.client.GuideCacheLivingEntities;

class WorldCleanupsTest {
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @AfterEach
    void leave() {
        mc.level = null;
        mc.player = null;
        mc.gameMode = null;
        mc.screen = null;
    }

    private ClientLevel enter() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        mc.level = level;
        mc.gameMode = new MultiPlayerGameMode();
        // Each call gets a new random UUID, and the packet listener is built with null.
        mc.player = new LocalPlayer(level, new ClientPacketListener(null), new GameProfile(UUID.randomUUID(), "Dev"));
        return level;
    }

    @Test
    void leavingOneWorldForAnotherLeavesNoCacheOnTheOldLevel() {
        ClientLevel old = enter();
        // Logging in while old is current means the statue's fake entity is first made in old.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.gameMode, mc.player, null));
        var statue = new LegacyNeoForgeClientBootstrap$LegacyStoneStatueRenderer();
        assertSame(old, statue.fakeEntity(EntityType.MARKER).level());
        MolangQueries.ACTOR = new MolangQueries.Actor(old);
        // An anonymous Screen subclass is set as the open screen, and a trash slot component is
        // built for it.
        mc.screen = new Screen(Component.literal("chest")) { };
        TrashSlotGuiHandler.trashSlotComponent = new TrashSlotComponent(mc.screen);
        TrashSlotGuiHandler.currentContainerSettings = new ContainerSettings();
        // The previews are filled while old is current, so the checks after re-entry can tell
        // whether they were rebuilt.
        assertFalse(GuideCacheLivingEntities.getLivingEntities().isEmpty());

        // The steps follow a world change: the logout event, the fields cleared, a new level
        // entered, then one client tick, after which the cleanup is checked.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(mc.gameMode, mc.player, null));
        leave();
        ClientLevel next = enter();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());

        // After that tick, the actor and component are null and the settings are back to NONE. A
        // new fake entity and non-empty previews both belong to next.
        assertNull(MolangQueries.ACTOR);
        assertNull(TrashSlotGuiHandler.trashSlotComponent);
        assertSame(ContainerSettings.NONE, TrashSlotGuiHandler.currentContainerSettings);
        assertSame(next, statue.fakeEntity(EntityType.MARKER).level());
        var previews = GuideCacheLivingEntities.getLivingEntities();
        assertFalse(previews.isEmpty());
        assertTrue(previews.values().stream().allMatch(entity -> entity.level() == next));
    }

    @Test
    void ticksKeepWhatBelongsToTheOpenScreenAndCurrentLevel() {
        ClientLevel level = enter();
        MolangQueries.Actor actor = new MolangQueries.Actor(level);
        MolangQueries.ACTOR = actor;
        mc.screen = new Screen(Component.literal("chest")) { };
        TrashSlotComponent component = new TrashSlotComponent(mc.screen);
        TrashSlotGuiHandler.trashSlotComponent = component;
        // A tick while the same level and screen are still current keeps both cached objects.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertSame(actor, MolangQueries.ACTOR);
        assertSame(component, TrashSlotGuiHandler.trashSlotComponent);

        // The screen is closed and mc.level is swapped for a different level, so the next tick
        // drops the actor and the component.
        mc.screen = null;
        mc.level = new ClientLevel(Level.OVERWORLD);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertNull(MolangQueries.ACTOR);
        assertNull(TrashSlotGuiHandler.trashSlotComponent);
    }
}
