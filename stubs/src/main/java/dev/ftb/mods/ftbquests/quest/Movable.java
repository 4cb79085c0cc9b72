// Stand-in for FTB Quests' Movable: an object placed on a chapter's map.
package dev.ftb.mods.ftbquests.quest;

public interface Movable {
    double getX();

    double getY();
}
