// Stand-in for Minecraft's ItemCooldowns: the items a player has on cooldown and for how many ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean isOnCooldown(Item item) {
        return cooldowns.getOrDefault(item, 0) > 0;
    }

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    public void removeCooldown(Item item) {
        cooldowns.remove(item);
    }
}
