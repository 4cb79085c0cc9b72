package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.alexthe666.iceandfire.client.gui.bestiary.GuiBestiary;
import java.util.List;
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
}
