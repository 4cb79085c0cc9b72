/*
 * Declares a single check that takes a level, a dropped stack and the growing stack, and answers
 * whether the drop is allowed.
 */
package com.altarel.dimensionalcultivationcore.api;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface BotanyPotSeedDropState {
    boolean kiCultivationMachinery$allowSeedDrop(Level level, ItemStack drop, ItemStack growing);
}
