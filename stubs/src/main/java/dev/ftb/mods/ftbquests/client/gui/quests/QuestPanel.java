// Stand-in for FTB Quests' QuestPanel: lays the selected chapter's quests out on a grid and draws images and dependency lines.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.util.Vec2d;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.theme.QuestTheme;
import dev.ftb.mods.ftbquests.quest.theme.property.ThemeProperties;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;

public class QuestPanel extends Panel {
    private final QuestScreen questScreen;
    private double scrollX;
    private double scrollY;

    public QuestPanel(QuestScreen questScreen) {
        super(questScreen);
        this.questScreen = questScreen;
    }

    /**
     * Only images and quests get buttons here, while FTB Quests' panel also places buttons for the
     * chapter's quest links.
     */
    public void refreshWidgets(Chapter chapter) {
        widgets.clear();
        for (ChapterImage image : chapter.images) {
            add(new ChapterImageButton(this, image));
        }
        for (Quest quest : chapter.quests) {
            add(new QuestButton(this, quest));
        }
        alignWidgets();
    }

    public void resetScroll() {
        scrollTo(0, 0);
    }

    public void scrollTo(double x, double y) {
        scrollX = x;
        scrollY = y;
        alignWidgets();
    }

    @Override
    public void alignWidgets() {
        double unit = questScreen.getQuestButtonSize() + questScreen.getQuestButtonSpacing();
        int size = (int) questScreen.getQuestButtonSize();
        for (Widget widget : widgets) {
            // Images get the quest button size here too, while FTB Quests sizes chapter images by
            // their own width and height.
            widget.width = size;
            widget.height = size;
            if (widget instanceof QuestButton button) {
                widget.posX = (int) (width / 2D + (button.getPosition().x() - scrollX) * unit - size / 2D);
                widget.posY = (int) (height / 2D + (button.getPosition().y() - scrollY) * unit - size / 2D);
                button.positionControlPoints();
            }
        }
    }

    public void drawOffsetBackground(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        for (Widget widget : widgets) {
            if (widget instanceof ChapterImageButton image) {
                image.draw(graphics, theme, image.getX(), image.getY(), image.width, image.height);
            }
        }
        for (Widget widget : widgets) {
            if (widget instanceof QuestButton button && !button.quest.shouldHideDependencyLines()) {
                for (Widget other : widgets) {
                    if (other instanceof QuestButton dependency && button.quest.dependencies.contains(dependency.quest)
                            && !dependency.quest.shouldHideDependentLines()) {
                        renderConnection(graphics, button, dependency);
                    }
                }
            }
        }
    }

    protected void renderConnection(GuiGraphics graphics, QuestButton from, QuestButton to) {
        // Every line takes the uncompleted colour here, while FTB Quests picks the line colour by
        // completion and selection state.
        int color = QuestTheme.instance.get(ThemeProperties.DEPENDENCY_LINE_UNCOMPLETED_COLOR, from.quest).rgba();
        double thickness = QuestTheme.instance.get(ThemeProperties.DEPENDENCY_LINE_THICKNESS, from.quest);
        double startX = from.getX() + from.width / 2D;
        double startY = from.getY() + from.height / 2D;
        List<Vec2d> points = from.getConnectionPoints(to, Math.hypot(to.getX() - from.getX(), to.getY() - from.getY()));
        for (int i = 1; i < points.size(); i++) {
            Vec2d a = points.get(i - 1);
            Vec2d b = points.get(i);
            double length = Math.hypot(b.x() - a.x(), b.y() - a.y()) * 1.0399999618530273D;
            graphics.pose().pushPose();
            graphics.pose().translate(startX + a.x(), startY + a.y(), 0);
            graphics.pose().scale((float) length, (float) thickness, 1F);
            graphics.fill(0, 0, 1, 1, color);
            graphics.pose().popPose();
        }
    }
}
