// Stand-in for Vampirism's vampire baron: a level from 0 to its maximum, -1 until one is set; this mod looks it up by reflection.
package de.teamlapen.vampirism.entity.vampire;

import de.teamlapen.vampirism.api.difficulty.Difficulty;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class VampireBaronEntity extends PathfinderMob {
    public static final int MAX_LEVEL = 4;

    private int entityLevel = -1;

    public VampireBaronEntity(EntityType<? extends VampireBaronEntity> type, Level level) {
        super(type, level);
    }

    public int getEntityLevel() {
        return entityLevel;
    }

    public void setEntityLevel(int entityLevel) {
        this.entityLevel = entityLevel;
    }

    public int getMaxEntityLevel() {
        return MAX_LEVEL;
    }

    /** The level matching the players' average level. */
    public int suggestEntityLevel(Difficulty difficulty) {
        return Math.round(difficulty.avgPercLevel() / 100.0F * MAX_LEVEL);
    }
}
