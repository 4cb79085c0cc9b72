// Stand-in for Block Factory's Bosses' infernal dragon: the entity made for block_factorys_bosses:infernal_dragon.
package net.unusual.block_factorys_bosses.entity.boss.infernal_dragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;

public class InfernalDragonEntity extends BossEntity {
    public InfernalDragonEntity(EntityType<? extends InfernalDragonEntity> type, Level level) {
        super(type, level);
    }
}
