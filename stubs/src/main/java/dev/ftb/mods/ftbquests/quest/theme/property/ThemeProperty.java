// Stand-in for FTB Quests' ThemeProperty: a named theme value with its default.
package dev.ftb.mods.ftbquests.quest.theme.property;

public record ThemeProperty<T>(String getName, T defaultValue) {
}
