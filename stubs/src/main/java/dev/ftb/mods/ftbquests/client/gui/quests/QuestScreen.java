// Stand-in for FTB Quests' QuestScreen: the chapter list on the left, the selected chapter's map beside it, with zoom.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.theme.QuestTheme;
import dev.ftb.mods.ftbquests.quest.theme.property.ThemeProperties;
import java.util.Optional;
import net.minecraft.client.gui.GuiGraphics;

public class QuestScreen extends BaseScreen {
    private static int persistedZoom = 16;
    private int zoom = 16;
    public final QuestPanel questPanel;
    private Chapter selectedChapter;

    public QuestScreen(int width, int height) {
        this.width = width;
        this.height = height;
        questPanel = new QuestPanel(this);
        questPanel.width = width;
        questPanel.height = height;
        add(questPanel);
    }

    public void selectChapter(Chapter chapter) {
        selectedChapter = chapter;
        questPanel.refreshWidgets(chapter);
    }

    public Optional<Chapter> getSelectedChapter() {
        return Optional.ofNullable(selectedChapter);
    }

    public void restorePersistedScreenData() {
        zoom = persistedZoom;
    }

    public double getQuestButtonSize() {
        return zoom * 3D / 2D;
    }

    public double getQuestButtonSpacing() {
        return zoom * QuestTheme.instance.get(ThemeProperties.QUEST_SPACING, selectedChapter) / 4D;
    }

    public int getChapterPanelRight() {
        return width / 4;
    }

    @Override
    public void drawBackground(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        super.drawBackground(graphics, theme, x, y, w, h);
        questPanel.drawOffsetBackground(graphics, theme, x, y, w, h);
    }
}
