// Stand-in for Modular Machinery Reborn's ItemHandler: a hatch's slots, telling their owner of each change.
package es.degrassi.mmreborn.common.manager.handler;

import es.degrassi.mmreborn.common.manager.handler.slot.ItemSlot;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public class ItemHandler {
    private final List<ItemSlot> inventory;
    private final BiConsumer<Integer, ItemStack> onChange;

    public ItemHandler(int size, BiConsumer<Integer, ItemStack> onChange) {
        this.inventory = Stream.generate(ItemSlot::new).limit(size).toList();
        this.onChange = onChange;
    }

    public List<ItemSlot> getInventory() {
        return inventory;
    }

    public void setItem(int slot, ItemStack stack) {
        inventory.get(slot).setItemStack(stack);
        onChange.accept(slot, stack);
    }
}
