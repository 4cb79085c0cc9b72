// Stand-in for Block Factory's Bosses' kraken: the entity made for block_factorys_bosses:kraken, with its ship arena data.
package net.unusual.block_factorys_bosses.entity.boss.kraken;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;

public class KrakenEntity extends BossEntity {
    public static final EntityDataAccessor<Optional<BlockPos>> DATA_SHIP_POSITION =
            SynchedEntityData.defineId(KrakenEntity.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    public static final EntityDataAccessor<Optional<Direction>> DATA_SHIP_FACING =
            SynchedEntityData.defineId(KrakenEntity.class, EntityDataSerializers.OPTIONAL_DIRECTION);
    public final List<BlockPos> mistParticles = new ArrayList<>();

    public KrakenEntity(EntityType<? extends KrakenEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SHIP_POSITION, Optional.empty());
        builder.define(DATA_SHIP_FACING, Optional.empty());
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        SpawnGroupData groupData) {
        return super.finalizeSpawn(level, difficulty, spawnType, groupData);
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            displayWaterMistParticles();
        }
    }

    public void displayWaterMistParticles() {
        BlockPos ship = entityData.get(DATA_SHIP_POSITION).orElseThrow();
        Direction facing = entityData.get(DATA_SHIP_FACING).orElseThrow();
        mistParticles.add(ship.relative(facing));
    }
}
