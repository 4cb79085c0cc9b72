// Stand-in for Cucumber's StackHelper: only what this mod and its hosts call.
package com.blakebr0.cucumber.helper;

import net.minecraft.world.item.ItemStack;

public final class StackHelper {
    private StackHelper() {
    }

    public static ItemStack shrinkAndRetainContainer(ItemStack stack, int amount) {
        return stack.copyWithCount(stack.getCount() - amount);
    }

    public static boolean canCombineStacks(ItemStack stack, ItemStack into) {
        return into.isEmpty() || ItemStack.isSameItemSameComponents(stack, into) && stack.getCount() + into.getCount() <= into.getMaxStackSize();
    }

    public static ItemStack combineStacks(ItemStack stack, ItemStack into) {
        return into.isEmpty() ? stack.copy() : into.copyWithCount(stack.getCount() + into.getCount());
    }
}
