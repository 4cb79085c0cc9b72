// Stand-in for Ice and Fire's EntityGorgon: its gaze petrifies what it looks at.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class EntityGorgon extends PathfinderMob {
    public EntityGorgon(EntityType<? extends EntityGorgon> type, Level level) {
        super(type, level);
    }

    public void petrify(LivingEntity target) {
        target.hurt(level().damageSources().mobAttack(this), Float.MAX_VALUE);
    }
}
