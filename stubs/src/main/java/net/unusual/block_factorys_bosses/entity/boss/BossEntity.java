// Stand-in for the bosses of Block Factory's Bosses: a mob with a boss bar shown to the players that see it.
package net.unusual.block_factorys_bosses.entity.boss;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class BossEntity extends PathfinderMob {
    private final ServerBossEvent bossEvent =
            new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
    private boolean playingMusic;

    protected BossEntity(EntityType<? extends BossEntity> type, Level level) {
        super(type, level);
    }

    public boolean isBarVisible() {
        return bossEvent.isVisible();
    }

    public void setBarVisible(boolean visible) {
        bossEvent.setVisible(visible);
    }

    public boolean isPlayingMusic() {
        return playingMusic;
    }

    public void setPlayingMusic(boolean playingMusic) {
        this.playingMusic = playingMusic;
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }
}
