// Stand-in for Minecraft's Inventory: a player's 41 item slots (36 main, 4 armour, 1 off-hand).
package net.minecraft.world.entity.player;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<ItemStack> slots = new AbstractList<>() {
        @Override
        public ItemStack get(int slot) {
            return slot < 36 ? items.get(slot) : slot < 40 ? armor.get(slot - 36) : offhand.get(slot - 40);
        }

        @Override
        public ItemStack set(int slot, ItemStack stack) {
            return slot < 36 ? items.set(slot, stack) : slot < 40 ? armor.set(slot - 36, stack) : offhand.set(slot - 40, stack);
        }

        @Override
        public int size() {
            return 41;
        }
    };

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return slots.size();
    }

    @Override
    public boolean isEmpty() {
        return slots.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return slots.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = slots.get(slot);
        return stack.isEmpty() || amount <= 0 ? ItemStack.EMPTY : stack.split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = slots.get(slot);
        slots.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        slots.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        // This is an identity check only, while Minecraft instead checks that the owner is not
        // removed and the player is within eight blocks.
        return player == this.player;
    }

    @Override
    public void clearContent() {
        Collections.fill(slots, ItemStack.EMPTY);
    }

    /** Puts the stack into the main slots in order, free ones or those of the same item; the stack shrinks by what went in. */
    public boolean add(ItemStack stack) {
        // Slots are taken in index order, free or matching alike, while Minecraft's add tops up
        // matching stacks, preferring the selected slot and off-hand, before it uses a free slot.
        for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
            ItemStack held = items.get(slot);
            if (held.isEmpty()) {
                items.set(slot, stack.split(stack.getCount()));
            } else if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.clamp(held.getMaxStackSize() - held.getCount(), 0, stack.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }

    public int selected;
}
