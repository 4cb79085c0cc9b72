// Stand-in for BaguetteLib's PlayerDeathEvent: Pre is posted when a player dies, before their drops.
package com.leclowndu93150.baguettelib.event.entity.death;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "baguettelib")
public abstract class PlayerDeathEvent extends Event {
    private final Player player;

    protected PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            NeoForge.EVENT_BUS.post(new Pre(player));
        }
    }

    public static class Pre extends PlayerDeathEvent {
        public Pre(Player player) {
            super(player);
        }
    }
}
