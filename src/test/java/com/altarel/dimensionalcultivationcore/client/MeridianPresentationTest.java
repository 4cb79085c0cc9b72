/*
 * Checks how the quest screen presents the chapter whose id is LAYOUT: its theme colours, map
 * scale, dependency lines, label and chapter art drawn as a mesh. It also checks that team
 * progress on that chapter mirrors its source chapter, that another chapter with the same quests
 * keeps the plain look, and how MeridianLayouts.source resolves chapters and quest links. open()
 * rebuilds the quest file, chapters and screen on every call, so each test starts from fresh
 * fields.
 */
package com.altarel.dimensionalcultivationcore.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.dimensionalcultivationcore.compat.MeridianLayouts;
import com.mojang.blaze3d.vertex.BufferUploader;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.ImageIcon;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestLink;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.theme.QuestTheme;
import dev.ftb.mods.ftbquests.quest.theme.property.ThemeProperties;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MeridianPresentationTest {
    /**
     * The chapter with this id is the layout chapter; every id in the tests goes through the same
     * helper.
     */
    private static final long LAYOUT = MeridianLayouts.id("5EC6110500000001");
    private static final ResourceLocation ART = ResourceLocation.parse("dimensional_cultivation_core:textures/gui/meridians/heart.png");

    private BaseQuestFile file;
    private Chapter layout;
    private Chapter source;
    private Chapter other;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    private QuestScreen open() {
        file = new BaseQuestFile();
        layout = new Chapter(LAYOUT, file);
        source = new Chapter(MeridianLayouts.id("5EC6110500000002"), file);
        other = new Chapter(7, file);
        Quest first = new Quest(MeridianLayouts.id("5EC6110500000011"), 0, 0);
        Quest second = new Quest(MeridianLayouts.id("5EC6110500000012"), 2, 1);
        // The second quest depends on the first and hides its dependency lines, and the same two
        // quest objects and one image are added to both the layout chapter and the other chapter;
        // the source chapter gets none.
        second.dependencies.add(first);
        second.hideDependencyLines = true;
        for (Chapter each : List.of(layout, other)) {
            each.quests.addAll(List.of(first, second));
            each.images.add(new ChapterImage(new ImageIcon(ART)));
        }
        QuestScreen screen = new QuestScreen(400, 300);
        screen.openGui();
        return screen;
    }

    private static long count(GuiGraphics graphics, String kind) {
        return graphics.drawn.stream().filter(drawn -> drawn.kind().equals(kind)).count();
    }

    @Test
    void layoutChapterIsThemedFittedCurvedLabelledAndMirrorsItsSource() {
        QuestScreen screen = open();
        screen.selectChapter(layout);
        // Selecting the layout chapter alone must change the uncompleted dependency-line colour in
        // the shared theme.
        assertEquals(Color4I.rgb(0xBFE8D4), QuestTheme.instance.get(ThemeProperties.DEPENDENCY_LINE_UNCOMPLETED_COLOR, null));
        // Cleared so the first uploaded draw read below belongs to this frame.
        BufferUploader.DRAWN.clear();
        GuiGraphics graphics = new GuiGraphics();
        screen.drawBackground(graphics, Theme.DEFAULT, 0, 0, 400, 300);

        assertTrue(graphics.drawn.stream().anyMatch(drawn -> drawn.kind().equals("fill") && drawn.color() == -14671570));
        assertTrue(((MeridianViewport) screen).dc$mapScale() > 1);
        // 24 draws use the line colour even though the quest hides its dependency lines.
        assertEquals(24, graphics.drawn.stream().filter(drawn -> drawn.color() == Color4I.rgb(0xBFE8D4).rgba()).count());
        assertTrue(graphics.drawn.stream().anyMatch(drawn -> drawn.kind().equals("string") && drawn.what().equals("Heart Meridian")));
        // The chapter art is not blitted; instead it is uploaded as a 36-vertex mesh using the art
        // texture.
        assertEquals(0, count(graphics, "blit"));
        assertEquals(ART, BufferUploader.DRAWN.getFirst().texture());
        assertEquals(36, BufferUploader.DRAWN.getFirst().mesh().vertices().size());

        TeamData team = new TeamData();
        UUID player = UUID.randomUUID();
        // Progress and an unclaimed reward are recorded on the source chapter only, yet reading
        // the layout chapter reports 100, completed, started and unclaimed, while the other
        // chapter stays not started.
        team.setProgress(source, 100);
        team.addUnclaimedReward(player, source);
        assertEquals(100, team.getRelativeProgress(layout));
        assertTrue(team.isCompleted(layout) && team.isStarted(layout) && team.hasUnclaimedRewards(player, layout));
        assertFalse(team.isStarted(other));
    }

    @Test
    void anotherChapterIsUntouched() {
        QuestScreen screen = open();
        screen.selectChapter(other);
        GuiGraphics graphics = new GuiGraphics();
        screen.drawBackground(graphics, Theme.DEFAULT, 0, 0, 400, 300);
        // The other chapter keeps the theme default, one blit for its image, no fills other than
        // 0xFF202020 and a map scale of 1.0.
        assertEquals(ThemeProperties.DEPENDENCY_LINE_UNCOMPLETED_COLOR.defaultValue(),
                QuestTheme.instance.get(ThemeProperties.DEPENDENCY_LINE_UNCOMPLETED_COLOR, null));
        assertEquals(1, count(graphics, "blit"));
        assertEquals(0, graphics.drawn.stream().filter(drawn -> drawn.kind().equals("fill") && drawn.color() != 0xFF202020).count());
        assertEquals(1.0, ((MeridianViewport) screen).dc$mapScale());
    }

    @Test
    void leavingTheLayoutChapterLaysThePlainOneOutAtItsOwnZoom() {
        QuestScreen screen = open();
        screen.selectChapter(layout);
        screen.drawBackground(new GuiGraphics(), Theme.DEFAULT, 0, 0, 400, 300);
        // The other chapter is selected twice, right after the layout chapter and then again on
        // its own, and its last widget must have the same width and position both times, so
        // nothing from the layout view carries over.
        screen.selectChapter(other);
        Widget left = screen.questPanel.getWidgets().getLast();
        screen.selectChapter(other);
        Widget picked = screen.questPanel.getWidgets().getLast();
        assertEquals(List.of(picked.width, picked.posX, picked.posY), List.of(left.width, left.posX, left.posY));
    }

    @Test
    void pageAndLinkSourcesResolve() {
        open();
        // A full 64-bit hex string yields a negative id rather than failing.
        assertTrue(MeridianLayouts.id("FFFFFFFFFFFFFFFF") < 0);
        // The layout chapter resolves to the source chapter, and a link inside it resolves to its
        // quest; a link in another chapter, a link without a quest and the other chapter all
        // resolve to null.
        assertSame(source, MeridianLayouts.source(layout));
        Quest quest = new Quest(99, 0, 0);
        assertSame(quest, MeridianLayouts.source(new QuestLink(100, layout, quest, 0, 0)));
        assertNull(MeridianLayouts.source(new QuestLink(101, other, quest, 0, 0)));
        assertNull(MeridianLayouts.source(new QuestLink(102, layout, null, 0, 0)));
        assertNull(MeridianLayouts.source(other));
    }
}
