// Stand-in for Block Factory's Bosses' underworld knight: what this mod looks up by reflection; while it has immune
// stacks it takes no damage.
package net.unusual.block_factorys_bosses.entity.boss.underworld_knight;

import java.util.Locale;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;

public class UnderworldKnightEntity extends BossEntity {
    public static final EntityDataAccessor<Boolean> DATA_CINEMATIC =
            SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Integer> DATA_UNDEAD_CINEMATIC =
            SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_IMMUNE_STACKS =
            SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_IMMUNE_MAX =
            SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> DATA_INTRO_ATTACK =
            SynchedEntityData.defineId(UnderworldKnightEntity.class, EntityDataSerializers.INT);

    private State state = State.IDLE;

    public UnderworldKnightEntity(EntityType<? extends UnderworldKnightEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CINEMATIC, true);
        builder.define(DATA_UNDEAD_CINEMATIC, 0);
        builder.define(DATA_IMMUNE_STACKS, 0);
        builder.define(DATA_IMMUNE_MAX, 0);
        builder.define(DATA_INTRO_ATTACK, 0);
    }

    public State getState() {
        return state;
    }

    public void setState(String name) {
        this.state = State.valueOf(name.toUpperCase(Locale.ROOT));
    }

    public void setBossPhase(int bossPhase) {
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return getEntityData().get(DATA_IMMUNE_STACKS) <= 0 && super.hurt(source, amount);
    }

    public enum State {
        IDLE,
        DEAD,
        FAKE_DEAD,
        RESURRECT
    }
}
