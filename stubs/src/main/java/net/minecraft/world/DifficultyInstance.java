// Stand-in for Minecraft's DifficultyInstance: the difficulty at a place; only its base difficulty is held.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) {
        this.base = base;
    }

    public Difficulty getDifficulty() {
        return base;
    }
}
