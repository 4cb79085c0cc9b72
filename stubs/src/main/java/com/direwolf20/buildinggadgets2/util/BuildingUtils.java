// Stand-in for Building Gadgets 2's BuildingUtils: pastes a copy and finds its items in the player's inventory.
package com.direwolf20.buildinggadgets2.util;

import com.direwolf20.buildinggadgets2.common.events.ServerTickHandler;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class BuildingUtils {
    /** Queues each entry, at hit plus its position, whose items the player has (in survival). */
    public static UUID build(Level level, Player player, ArrayList<StatePos> list, BlockPos hit, ItemStack gadget, boolean survival) {
        UUID buildUUID = UUID.randomUUID();
        for (StatePos marked : list) {
            BlockPos pos = hit.offset(marked.pos);
            if (!survival || checkInventoryForItems(player, GadgetUtils.getDropsForBlockState((ServerLevel) level, pos, marked.state, player), true)) {
                ServerTickHandler.addToQueue((ServerLevel) level, player, new StatePos(marked.state, pos), survival, false);
            }
        }
        return buildUUID;
    }

    public static UUID exchange(Level level, Player player, ArrayList<StatePos> list, BlockPos hit, ItemStack gadget, boolean survival, boolean head) {
        UUID buildUUID = UUID.randomUUID();
        for (StatePos marked : list) {
            BlockPos pos = hit.offset(marked.pos);
            if (!survival || checkInventoryForItems(player, GadgetUtils.getDropsForBlockState((ServerLevel) level, pos, marked.state, player), true)) {
                ServerTickHandler.addToQueue((ServerLevel) level, player, new StatePos(marked.state, pos), survival, true);
            }
        }
        return buildUUID;
    }

    /** True when the player's inventory holds every needed stack; takes them unless simulating. */
    public static boolean checkInventoryForItems(Player player, List<ItemStack> needed, boolean simulate) {
        List<ItemStack> merged = new ArrayList<>();
        for (ItemStack stack : needed) {
            ItemStack into = null;
            for (ItemStack counted : merged) {
                into = into == null && lambda$checkInventoryForItems$1(counted, stack) ? counted : into;
            }
            if (into == null) {
                merged.add(stack.copy());
            } else {
                into.grow(stack.getCount());
            }
        }
        checkHandlerForItems(new InvWrapper(player.getInventory()), merged, simulate);
        return merged.isEmpty();
    }

    public static boolean lambda$checkInventoryForItems$1(ItemStack counted, ItemStack stack) {
        return ItemStack.isSameItem(counted, stack);
    }

    /** Removes from needed each stack the handler holds in full, taking it unless simulating. */
    public static void checkHandlerForItems(IItemHandler handler, List<ItemStack> needed, boolean simulate) {
        for (int i = needed.size() - 1; i >= 0; i--) {
            ItemStack wanted = needed.get(i);
            if (countItemStacks(handler, wanted) >= wanted.getCount()) {
                if (!simulate) {
                    lambda$checkHandlerForItems$0(handler, wanted);
                }
                needed.remove(i);
            }
        }
    }

    public static void lambda$checkHandlerForItems$0(IItemHandler handler, ItemStack wanted) {
        int left = wanted.getCount();
        for (int slot = 0; slot < handler.getSlots() && left > 0; slot++) {
            if (ItemStack.isSameItem(handler.getStackInSlot(slot), wanted)) {
                ItemStack taken = handler.extractItem(slot, left, false);
                left -= ItemStack.isSameItem(taken, wanted) ? taken.getCount() : 0;
            }
        }
    }

    public static int countItemStacks(IItemHandler handler, ItemStack wanted) {
        int count = 0;
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack present = handler.getStackInSlot(slot);
            count += ItemStack.isSameItem(present, wanted) ? present.getCount() : 0;
        }
        return count;
    }

    /** Tops up a main slot holding the same item, else fills the first empty one. */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < 36; slot++) {
            ItemStack held = inventory.getItem(slot);
            if (!held.isEmpty() && ItemStack.isSameItem(held, stack) && held.getCount() + stack.getCount() <= held.getMaxStackSize()) {
                held.grow(stack.getCount());
                return;
            }
        }
        for (int slot = 0; slot < 36; slot++) {
            if (inventory.getItem(slot).isEmpty()) {
                inventory.setItem(slot, stack.copy());
                return;
            }
        }
    }
}
