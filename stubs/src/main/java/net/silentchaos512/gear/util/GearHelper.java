// Stand-in for Silent Gear's GearHelper: a gear item is valid once its parts give it durability, and broken
// (unusable, not destroyed) at full damage.
package net.silentchaos512.gear.util;

import net.minecraft.world.item.ItemStack;

public final class GearHelper {
    private GearHelper() {
    }

    public static boolean isValidGear(ItemStack stack) {
        return stack.getMaxDamage() > 0;
    }

    public static boolean isBroken(ItemStack stack) {
        return stack.isDamageableItem() && stack.getDamageValue() >= stack.getMaxDamage();
    }
}
