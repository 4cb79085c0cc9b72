// Stand-in for Minecraft's EnchantmentHelper: there are no enchantments here, so durability changes pass unchanged.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int processDurabilityChange(ServerLevel level, ItemStack stack, int damage) {
        return damage;
    }
}
