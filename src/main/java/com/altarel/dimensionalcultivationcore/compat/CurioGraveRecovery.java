/*
 * Restores a player's curio items from a grave's death record and then returns the rest of the
 * record to the player's inventory. Items carrying curio slot data go first to their original
 * curio slot, then to any free slot that accepts them. Cosmetic placement relies on markCosmetics
 * having tagged cosmetic-slot items before death. Every restored item is a copy with the slot data
 * and that tag removed. Each placed item is cleared from the death record, and what cannot be
 * placed is returned as overflow.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.leclowndu93150.corpsecurioscompat.Config;
import com.leclowndu93150.corpsecurioscompat.CuriosSlotDataComponent;

import de.maxhenkel.gravestone.corelib.death.Death;

import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CurioGraveRecovery {
    private static final String COSMETIC = "dc_grave_cosmetic";

    /**
     * Regular-slot items are untagged first, so an item moved out of a cosmetic slot keeps no
     * stale flag; then every non-empty cosmetic-slot item is tagged.
     */
    public static void markCosmetics(Player player) {
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> inv.getCurios().forEach((type, handler) -> {
            for (int i = 0; i < handler.getStacks().getSlots(); i++) {
                cleanCosmetic(handler.getStacks().getStackInSlot(i));
            }
            for (int i = 0; i < handler.getCosmeticStacks().getSlots(); i++) {
                ItemStack stack = handler.getCosmeticStacks().getStackInSlot(i);
                if (!stack.isEmpty()) {
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(COSMETIC, true));
                }
            }
        }));
    }

    private static boolean cosmetic(ItemStack stack) {
        // A stack without custom data reads as an empty tag, which gives false.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean(COSMETIC);
    }

    private static void cleanCosmetic(ItemStack stack) {
        if (!stack.has(DataComponents.CUSTOM_DATA)) return;
        CompoundTag tag = stack.get(DataComponents.CUSTOM_DATA).copyTag();
        tag.remove(COSMETIC);
        // Drops the component when the tag ends up empty, so the stack matches an untagged stack
        // of the same item.
        if (tag.isEmpty()) stack.remove(DataComponents.CUSTOM_DATA);
        else stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    private static ItemStack clean(ItemStack stack) {
        ItemStack copy = stack.copy();
        copy.remove(CuriosSlotDataComponent.CURIO_SLOT_DATA.get());
        cleanCosmetic(copy);
        return copy;
    }

    /**
     * Fails without changing anything if the slot type is unknown, the index is out of range, the
     * slot is occupied, the count exceeds the slot limit, or Curios rejects the item for that
     * slot.
     */
    private static boolean put(Player player, Map<String, ICurioStacksHandler> slots, String name, int i, boolean cosmetic, ItemStack stack) {
        ICurioStacksHandler handler = slots.get(name);
        if (handler == null) return false;
        IDynamicStackHandler target = cosmetic ? handler.getCosmeticStacks() : handler.getStacks();
        if (i < 0 || i >= target.getSlots() || !target.getStackInSlot(i).isEmpty()) return false;

        ItemStack restored = clean(stack);
        if (restored.getCount() > target.getSlotLimit(i)
                || !CuriosApi.isStackValid(new SlotContext(name, player, i, cosmetic, true), restored)) {
            return false;
        }

        target.setStackInSlot(i, restored);
        return true;
    }

    /**
     * Only items recorded as equipped and not on the config blacklist are considered; with
     * originalOnly set, only the recorded slot is tried.
     */
    private static boolean restore(Player player, Map<String, ICurioStacksHandler> slots, ItemStack stack, boolean originalOnly) {
        var data = stack.get(CuriosSlotDataComponent.CURIO_SLOT_DATA.get());
        if (data == null || !data.wasEquipped()
                || Config.BLACKLISTED_ITEMS.get().contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) {
            return false;
        }

        boolean cosmetic = cosmetic(stack);
        if (put(player, slots, data.slotType(), data.slotIndex(), cosmetic, stack)) return true;
        if (originalOnly) return false;

        // Fallback takes the first free valid slot of any type, keeping the item's cosmetic or
        // regular side.
        for (Map.Entry<String, ICurioStacksHandler> entry : slots.entrySet()) {
            int count = cosmetic ? entry.getValue().getCosmeticStacks().getSlots() : entry.getValue().getStacks().getSlots();
            for (int i = 0; i < count; i++) {
                if (put(player, slots, entry.getKey(), i, cosmetic, stack)) return true;
            }
        }

        return false;
    }

    public static NonNullList<ItemStack> recover(Player player, Death death) {
        List<NonNullList<ItemStack>> inventories = List.of(
                death.getMainInventory(),
                death.getArmorInventory(),
                death.getOffHandInventory(),
                death.getAdditionalItems()
        );
        Map<String, ICurioStacksHandler> slots = CuriosApi.getCuriosInventory(player)
                .map(h -> h.getCurios())
                .orElse(Map.of());

        // Two passes: all items try their original slots before any item falls back, so a fallback
        // cannot take a slot another item came from.
        for (boolean originals : List.of(true, false)) {
            for (NonNullList<ItemStack> inventory : inventories) {
                for (int i = 0; i < inventory.size(); i++) {
                    ItemStack stack = inventory.get(i);
                    if (!stack.isEmpty() && restore(player, slots, stack, originals)) {
                        // Cleared so the later inventory pass does not hand the item out a second
                        // time.
                        inventory.set(i, ItemStack.EMPTY);
                    }
                }
            }
        }

        NonNullList<ItemStack> pending = NonNullList.create();
        // Main, armor and offhand items return to the same indices; anything displaced or out of
        // range is queued in pending.
        normal(death.getMainInventory(), player.getInventory().items, pending);
        normal(death.getArmorInventory(), player.getInventory().armor, pending);
        normal(death.getOffHandInventory(), player.getInventory().offhand, pending);
        // Additional items have no fixed position, so they are only queued.
        for (ItemStack stack : death.getAdditionalItems()) {
            if (!stack.isEmpty()) pending.add(clean(stack));
        }
        death.getAdditionalItems().clear();

        NonNullList<ItemStack> overflow = NonNullList.create();
        for (ItemStack stack : pending) {
            // add shrinks the stack in place; whatever is still left after it becomes overflow.
            player.getInventory().add(stack);
            if (!stack.isEmpty()) overflow.add(stack);
        }
        player.getInventory().setChanged();
        return overflow;
    }

    /**
     * An item already in the target slot is moved to overflow as it is, without cleaning, because
     * it does not come from the record; e.g. a record item at index 3 displaces the current
     * index-3 item.
     */
    private static void normal(NonNullList<ItemStack> from, NonNullList<ItemStack> to, List<ItemStack> overflow) {
        for (int i = 0; i < from.size(); i++) {
            ItemStack stack = from.get(i);
            if (stack.isEmpty()) continue;
            if (i < to.size()) {
                if (!to.get(i).isEmpty()) overflow.add(to.get(i));
                to.set(i, clean(stack));
            } else {
                overflow.add(clean(stack));
            }
            from.set(i, ItemStack.EMPTY);
        }
    }
}
