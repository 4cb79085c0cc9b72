// Stand-in for Vampirism's DifficultyCalculator: only what this mod looks up by reflection.
package de.teamlapen.vampirism.util;

import de.teamlapen.vampirism.api.difficulty.Difficulty;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class DifficultyCalculator {
    /** Player levels are counted in percent of this; experience levels stand in for faction levels. */
    private static final int MAX_LEVEL = 30;

    private DifficultyCalculator() {
    }

    /** The difficulty from the players within the radius of the position; all zero with none there. */
    public static Difficulty findDifficultyForPos(Level level, BlockPos pos, int radius) {
        List<? extends Player> players = level.players().stream()
                .filter(player -> player.distanceToSqr(pos.getCenter()) <= (double) radius * radius)
                .toList();
        if (players.isEmpty()) {
            return new Difficulty(0, 0, 0);
        }
        int min = Integer.MAX_VALUE;
        int max = 0;
        int sum = 0;
        for (Player player : players) {
            int percent = Math.min(100, player.experienceLevel * 100 / MAX_LEVEL);
            min = Math.min(min, percent);
            max = Math.max(max, percent);
            sum += percent;
        }
        return new Difficulty(min, max, sum / players.size());
    }
}
