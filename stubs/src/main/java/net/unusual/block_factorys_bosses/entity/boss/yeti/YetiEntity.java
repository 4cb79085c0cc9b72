// Stand-in for Block Factory's Bosses' yeti: only what this mod looks up by reflection.
package net.unusual.block_factorys_bosses.entity.boss.yeti;

import java.util.Locale;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;

public class YetiEntity extends BossEntity {
    public static final EntityDataAccessor<Integer> DATA_IS_ENRAGED =
            SynchedEntityData.defineId(YetiEntity.class, EntityDataSerializers.INT);

    private State state = State.IDLE;

    public YetiEntity(EntityType<? extends YetiEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_IS_ENRAGED, 0);
    }

    public State getState() {
        return state;
    }

    public void setState(String name) {
        this.state = State.valueOf(name.toUpperCase(Locale.ROOT));
    }

    public enum State {
        IDLE,
        DEATH
    }
}
