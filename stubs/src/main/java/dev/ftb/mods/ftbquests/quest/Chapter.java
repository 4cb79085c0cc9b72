// Stand-in for FTB Quests' Chapter: a chapter of a quest file, with its quests and images.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;

public class Chapter extends QuestObject {
    public final BaseQuestFile file;
    public final List<Quest> quests = new ArrayList<>();
    public final List<ChapterImage> images = new ArrayList<>();

    public Chapter(long id, BaseQuestFile file) {
        super(id);
        this.file = file;
        file.add(this);
    }
}
