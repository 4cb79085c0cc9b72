// Stand-in for Minecraft's ItemDurabilityTrigger: there are no advancements here, so a trigger changes nothing.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemDurabilityTrigger {
    public void trigger(ServerPlayer player, ItemStack stack, int damage) {
    }
}
