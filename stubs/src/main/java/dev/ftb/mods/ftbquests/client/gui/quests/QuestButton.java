// Stand-in for FTB Quests' QuestButton: a quest on the map; its connection points run straight to another button.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.util.Vec2d;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.Quest;
import java.util.List;

public class QuestButton extends Widget implements QuestPositionableButton {
    protected final QuestScreen questScreen;
    final Quest quest;

    public QuestButton(Panel panel, Quest quest) {
        super(panel);
        this.questScreen = (QuestScreen) panel.getGui();
        this.quest = quest;
    }

    @Override
    public Position getPosition() {
        // Every quest takes a 1 by 1 size here, while FTB Quests sizes the button from the quest's
        // own size setting.
        return new Position(quest.getX(), quest.getY(), 1, 1);
    }

    public Movable moveAndDeleteFocus() {
        return quest;
    }

    public void positionControlPoints() {
    }

    public List<Vec2d> getConnectionPoints(QuestButton other, double distance) {
        double dx = other.getX() + other.width / 2D - getX() - width / 2D;
        double dy = other.getY() + other.height / 2D - getY() - height / 2D;
        double length = Math.hypot(dx, dy);
        return List.of(new Vec2d(0, 0), new Vec2d(dx / length * distance, dy / length * distance));
    }
}
