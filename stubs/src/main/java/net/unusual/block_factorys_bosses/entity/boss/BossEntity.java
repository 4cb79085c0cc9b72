// Stand-in for the bosses of Block Factory's Bosses: a mob with a boss bar.
package net.unusual.block_factorys_bosses.entity.boss;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class BossEntity extends PathfinderMob {
    private final ServerBossEvent bossEvent =
            new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    protected BossEntity(EntityType<? extends BossEntity> type, Level level) {
        super(type, level);
    }

    public void setBarVisible(boolean visible) {
        bossEvent.setVisible(visible);
    }

    public void setPlayingMusic(boolean playingMusic) {
    }
}
