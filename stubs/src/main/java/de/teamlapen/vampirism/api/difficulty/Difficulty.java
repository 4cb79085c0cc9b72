// Stand-in for Vampirism's Difficulty: only what this mod looks up by reflection.
package de.teamlapen.vampirism.api.difficulty;

/** The levels of the players around a place, in percent of the highest level. */
public record Difficulty(int minPercLevel, int maxPercLevel, int avgPercLevel) {
}
