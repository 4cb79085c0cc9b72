// Stand-in for Titanium's InventoryComponent: a named item handler with an input filter.
package com.hrznstudio.titanium.component.inventory;

import java.util.function.BiPredicate;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class InventoryComponent<T> extends ItemStackHandler {
    private final String name;
    private BiPredicate<ItemStack, Integer> inputFilter = (stack, slot) -> true;

    public InventoryComponent(String name, int size) {
        super(size);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public InventoryComponent<T> setInputFilter(BiPredicate<ItemStack, Integer> inputFilter) {
        this.inputFilter = inputFilter;
        return this;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inputFilter.test(stack, slot);
    }
}
