// Stand-in for FTB Quests' BaseQuestFile: the chapters of a quest file by id.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;

public class BaseQuestFile {
    private final Map<Long, Chapter> chapters = new HashMap<>();

    public Chapter getChapter(long id) {
        return chapters.get(id);
    }

    void add(Chapter chapter) {
        chapters.put(chapter.id, chapter);
    }
}
