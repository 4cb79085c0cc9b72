// Stand-in for FTB Quests' QuestTheme: answers a property with its default (no theme file is loaded).
package dev.ftb.mods.ftbquests.quest.theme;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.theme.property.ThemeProperty;

public class QuestTheme {
    public static final QuestTheme instance = new QuestTheme();

    public <T> T get(ThemeProperty<T> property, QuestObjectBase object) {
        return property.defaultValue();
    }
}
