// Stand-in for Block Factory's Bosses' sandworm: the entity made for block_factorys_bosses:sandworm.
package net.unusual.block_factorys_bosses.entity.boss.sandworm;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.BossEntity;

public class SandwormEntity extends BossEntity {
    public SandwormEntity(EntityType<? extends SandwormEntity> type, Level level) {
        super(type, level);
    }
}
