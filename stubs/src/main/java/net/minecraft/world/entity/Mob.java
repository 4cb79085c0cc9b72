// Stand-in for Minecraft's Mob: navigation, spawn finalising and AI setters; only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected PathNavigation navigation;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes();
    }

    /** The plain host does nothing more than hand the group data back. */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData spawnGroupData) {
        return spawnGroupData;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public void setTarget(LivingEntity target) {
    }

    public void setPersistenceRequired() {
    }

    public void setNoAi(boolean noAi) {
    }

    public void setAggressive(boolean aggressive) {
    }
}
