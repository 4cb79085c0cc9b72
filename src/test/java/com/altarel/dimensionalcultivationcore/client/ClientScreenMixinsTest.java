package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary;
import appeng.menu.SlotSemantics;
import com.glodblock.github.extendedae.client.gui.GuiExPatternProvider;
import com.glodblock.github.extendedae.container.ContainerExPatternProvider;
import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientScreenMixinsTest {
    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    @Test
    void bestiaryProseFitsThePageAndTheBackgroundIsDrawnOncePerFrame() {
        GuiBestiary bestiary = new GuiBestiary();
        Minecraft.getInstance().setScreen(bestiary);
        bestiary.pageLines.addAll(List.of("x".repeat(62), "  short <b>" + "y".repeat(80) + "  "));
        for (int frame = 0; frame < 2; frame++) {
            GuiGraphics graphics = new GuiGraphics();
            bestiary.render(graphics, 0, 0, 0);
            assertEquals(1, graphics.drawn.stream().filter(d -> d.kind().equals("fill")).count());
            List<GuiGraphics.Drawn> lines = graphics.drawn.stream().filter(d -> d.kind().equals("string")).toList();
            assertEquals(155, lines.get(0).x2() - lines.get(0).x1(), 0.01);
            assertEquals(20, lines.get(0).x1(), 0.01);
            assertEquals(30, lines.get(0).y1(), 0.01);
            assertEquals(40, lines.get(1).y1(), 0.01);
        }
        Minecraft.getInstance().setScreen(null);
    }

    static ContainerExPatternProvider providerMenu(Inventory inventory, int upgradeY) {
        return new ContainerExPatternProvider(1, inventory) {{
            addSlot(new Slot(inventory, 0, 187, upgradeY), SlotSemantics.UPGRADE);
            addSlot(new Slot(inventory, 1, 187, upgradeY + 80) {
                @Override
                public boolean isActive() {
                    return false;
                }
            }, SlotSemantics.UPGRADE);
        }};
    }

    @Test
    void extendedProviderButtonsStackRightOfThePanelBelowTheLowestActiveUpgrade() {
        Inventory inventory = player().getInventory();
        GuiExPatternProvider screen = new GuiExPatternProvider(providerMenu(inventory, 60), inventory, Component.literal("Provider"));
        Minecraft.getInstance().setScreen(screen);
        screen.render(new GuiGraphics(), 0, 0, 0);
        // The 176x166 panel is centred in the 427x240 window: left 125, top 37.
        assertEquals(List.of(new Rect2i(302, 119, 16, 16), new Rect2i(302, 139, 16, 16), new Rect2i(302, 159, 16, 16),
                new Rect2i(302, 179, 16, 16)), screen.getExclusionZones());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void withoutLowUpgradesTheColumnStartsFiftyBelowTheTopAndHiddenButtonsReserveNothing() {
        Inventory inventory = player().getInventory();
        GuiExPatternProvider screen = new GuiExPatternProvider(providerMenu(inventory, 10), inventory, Component.literal("Provider"));
        Minecraft.getInstance().setScreen(screen);
        ExtendedProviderSidebar.buttons(screen).get(0).visible = false;
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertEquals(List.of(new Rect2i(302, 107, 16, 16), new Rect2i(302, 127, 16, 16), new Rect2i(302, 147, 16, 16)),
                screen.getExclusionZones());
        Minecraft.getInstance().setScreen(null);
    }

    static LocalPlayer player() {
        return new LocalPlayer(new ClientLevel(Level.OVERWORLD), null, new GameProfile(UUID.randomUUID(), "Dev"));
    }
}
