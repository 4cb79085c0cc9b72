// Stand-in for FTB Quests' ThemeProperties: the theme values the quest screen reads.
package dev.ftb.mods.ftbquests.quest.theme.property;

import dev.ftb.mods.ftblibrary.icon.Color4I;

public final class ThemeProperties {
    /**
     * Every lookup gets these defaults, while FTB Quests reads values from its theme file.
     */
    public static final ThemeProperty<Double> QUEST_SPACING = new ThemeProperty<>("quest_spacing", 0.5D);
    public static final ThemeProperty<Color4I> DEPENDENCY_LINE_UNCOMPLETED_COLOR =
            new ThemeProperty<>("dependency_line_uncompleted_color", Color4I.rgb(0x646464));
    public static final ThemeProperty<Double> DEPENDENCY_LINE_THICKNESS = new ThemeProperty<>("dependency_line_thickness", 0.25D);

    private ThemeProperties() {
    }
}
