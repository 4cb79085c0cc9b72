/*
 * Handles shift-clicking coal from the player's inventory into a furnace-style menu's fuel slot,
 * called with a mixin callback and the menu's move routine as Move. It sets the callback's return
 * value only when it takes over; returning without setting it leaves the default handling in
 * place.
 */
package com.altarel.dimensionalcultivationcore.compat;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class FurnaceCoalTransfer {
    private FurnaceCoalTransfer() {}

    @FunctionalInterface
    public interface Move {
        boolean apply(ItemStack stack, int start, int end, boolean reverse);
    }

    public static void transfer(AbstractContainerMenu menu, Player player, int index,
                                int inventoryStart, int fuelIndex, Move move,
                                CallbackInfoReturnable<ItemStack> callback) {
        // Only the 36 player inventory slots starting at inventoryStart count, and only if the
        // menu has that slot.
        if (index < inventoryStart || index >= inventoryStart + 36 || index >= menu.slots.size()) {
            return;
        }

        Slot source = menu.getSlot(index);
        ItemStack stack = source.getItem();
        if (stack.isEmpty() || (!stack.is(ItemTags.COALS) && !stack.is(Items.COAL_BLOCK))) {
            return;
        }

        Slot fuel = menu.getSlot(fuelIndex);
        // If the fuel slot refuses the item, the normal shift-click logic still runs.
        if (!fuel.mayPlace(stack)) {
            return;
        }
        if (!source.mayPickup(player)) {
            // Returning EMPTY ends the shift-click without moving anything when the item cannot be
            // taken.
            callback.setReturnValue(ItemStack.EMPTY);
            return;
        }

        ItemStack original = stack.copy();
        // move changes stack in place and returns false when nothing moved.
        if (!move.apply(stack, fuelIndex, fuelIndex + 1, false)) {
            callback.setReturnValue(ItemStack.EMPTY);
        } else {
            if (stack.isEmpty()) {
                source.setByPlayer(ItemStack.EMPTY);
            } else {
                source.setChanged();
            }
            source.onTake(player, stack);
            // The copy taken before the move is returned, so the caller sees what the slot held.
            callback.setReturnValue(original);
        }
    }
}
