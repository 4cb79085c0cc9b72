// Stand-in for Vampirism's Difficulty: the levels of the players around a place, in percent of the highest level; this mod looks it up by reflection.
package de.teamlapen.vampirism.api.difficulty;

public record Difficulty(int minPercLevel, int maxPercLevel, int avgPercLevel) {
}
