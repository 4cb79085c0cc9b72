// Stand-in for Block Factory's Bosses' kraken: the entity made for block_factorys_bosses:kraken.
package net.unusual.block_factorys_bosses.entity.boss.kraken;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;

public class KrakenEntity extends BossEntity {
    public KrakenEntity(EntityType<? extends KrakenEntity> type, Level level) {
        super(type, level);
    }
}
