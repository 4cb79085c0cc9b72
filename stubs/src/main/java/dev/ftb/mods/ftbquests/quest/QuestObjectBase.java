// Stand-in for FTB Quests' QuestObjectBase: an object of a quest file, known by its id.
package dev.ftb.mods.ftbquests.quest;

public abstract class QuestObjectBase {
    public final long id;

    protected QuestObjectBase(long id) {
        this.id = id;
    }

    public static String getCodeString(long id) {
        return String.format("%016X", id);
    }
}
