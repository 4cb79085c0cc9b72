/*
 * Checks the listener that limits a boss bar's viewers to players near the boss in the same level,
 * and refreshes that set each tick. `Boss` is a plain mob carrying its own `ServerBossEvent`. The
 * shared server, levels, player factory and tick helper all come from `LostCitiesEventsTest`,
 * whose `boot` runs first.
 */
package com.altarel.dimensionalcultivationcore.event;

import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.city;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.newServer;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.overworld;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.player;
import static com.altarel.dimensionalcultivationcore.event.LostCitiesEventsTest.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BossBarRangeTest {
    /**
     * An entity type 1 wide and 2 tall, registered below under the wither's id.
     */
    static final EntityType<Boss> WITHER = new EntityType<>(Boss::new, MobCategory.MONSTER, 1, 2);

    static class Boss extends Mob {
        final ServerBossEvent bar = new ServerBossEvent(Component.literal("Boss"),
                BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

        Boss(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }
    }

    @BeforeAll
    static void boot() {
        LostCitiesEventsTest.boot();
        Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.parse("minecraft:wither"), WITHER);
    }

    @Test
    void aBossBarShowsOnlyToNearbyPlayersAndFollowsThem() {
        newServer();
        Boss boss = WITHER.create(overworld);
        overworld.addFreshEntity(boss);
        ServerPlayer near = player(overworld, 10, 0, 0);
        ServerPlayer far = player(overworld, 40, 0, 0);
        ServerPlayer elsewhere = player(city, 0, 0, 0);
        // All three players are offered to the bar, but only `near` is kept. It is 10 blocks away
        // in the same level, while `far` at 40 and the player in the city level are dropped. The
        // cutoff therefore lies between 10 and 40 blocks.
        List.of(near, far, elsewhere).forEach(boss.bar::addPlayer);
        assertEquals(List.of(near), List.copyOf(boss.bar.getPlayers()));

        // Swapping the two distances shows that one tick is enough for the viewer set to follow
        // the players.
        near.setPos(40, 0, 0);
        far.setPos(5, 0, 0);
        ticks(1);
        assertEquals(List.of(far), List.copyOf(boss.bar.getPlayers()));

        // Once the boss is discarded, the next tick empties the bar.
        boss.discard();
        ticks(1);
        assertEquals(List.of(), List.copyOf(boss.bar.getPlayers()));
    }
}
