// Stand-in for FTB Quests' ChapterImageButton: draws a chapter image into its rectangle.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import net.minecraft.client.gui.GuiGraphics;

public class ChapterImageButton extends Widget {
    private final QuestScreen questScreen;
    private final ChapterImage chapterImage;

    public ChapterImageButton(Panel panel, ChapterImage chapterImage) {
        super(panel);
        this.questScreen = (QuestScreen) panel.getGui();
        this.chapterImage = chapterImage;
    }

    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        chapterImage.getImage().draw(graphics, x, y, w, h);
    }
}
