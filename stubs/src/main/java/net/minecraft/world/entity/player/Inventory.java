// Stand-in for Minecraft's Inventory: a player's 41 item slots (36 main, 4 armour, 1 off-hand).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = items.get(slot);
        return stack.isEmpty() || amount <= 0 ? ItemStack.EMPTY : stack.split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return player == this.player;
    }

    @Override
    public void clearContent() {
        Collections.fill(items, ItemStack.EMPTY);
    }

    /** Merges the stack into a main slot holding the same item with room, else puts it into the first empty one. */
    public boolean add(ItemStack stack) {
        for (ItemStack held : items.subList(0, 36)) {
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) && held.getCount() + stack.getCount() <= held.getMaxStackSize()) {
                held.grow(stack.getCount());
                return true;
            }
        }
        for (int slot = 0; slot < 36; slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }
}
