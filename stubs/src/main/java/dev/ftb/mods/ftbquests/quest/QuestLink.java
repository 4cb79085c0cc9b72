// Stand-in for FTB Quests' QuestLink: a chapter's map entry that shows a quest of another chapter.
package dev.ftb.mods.ftbquests.quest;

import java.util.Optional;

public class QuestLink extends QuestObject implements Movable {
    private final Chapter chapter;
    private final Quest quest;
    private final double x;
    private final double y;

    public QuestLink(long id, Chapter chapter, Quest quest, double x, double y) {
        super(id);
        this.chapter = chapter;
        this.quest = quest;
        this.x = x;
        this.y = y;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public Optional<Quest> getQuest() {
        return Optional.ofNullable(quest);
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }
}
