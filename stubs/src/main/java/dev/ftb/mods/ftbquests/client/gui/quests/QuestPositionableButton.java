// Stand-in for FTB Quests' QuestPositionableButton: a button placed at a map position.
package dev.ftb.mods.ftbquests.client.gui.quests;

public interface QuestPositionableButton {
    Position getPosition();

    record Position(double x, double y, double w, double h) {
    }
}
