// Stand-in for FTB Quests' Quest: a quest at a map position, with its dependencies and line settings.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;

public class Quest extends QuestObject implements Movable {
    private final double x;
    private final double y;
    public final List<Quest> dependencies = new ArrayList<>();
    public boolean hideDependencyLines;
    public boolean hideDependentLines;

    public Quest(long id, double x, double y) {
        super(id);
        this.x = x;
        this.y = y;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    public boolean shouldHideDependencyLines() {
        return hideDependencyLines;
    }

    public boolean shouldHideDependentLines() {
        return hideDependentLines;
    }
}
