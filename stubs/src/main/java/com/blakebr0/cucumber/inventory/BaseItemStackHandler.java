// Stand-in for Cucumber's BaseItemStackHandler: an item handler whose slots may declare their own size limits.
package com.blakebr0.cucumber.inventory;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.neoforge.items.ItemStackHandler;

public class BaseItemStackHandler extends ItemStackHandler {
    private final Map<Integer, Integer> slotSizeMap = new HashMap<>();

    public BaseItemStackHandler(int size) {
        super(size);
    }

    public void addSlotLimit(int slot, int limit) {
        slotSizeMap.put(slot, limit);
    }

    @Override
    public int getSlotLimit(int slot) {
        return slotSizeMap.getOrDefault(slot, 64);
    }

    @Override
    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.getMaxStackSize());
    }

    public RecipeInput toRecipeInput() {
        return new RecipeInput() {
            @Override
            public ItemStack getItem(int index) {
                return getStackInSlot(index);
            }

            @Override
            public int size() {
                return getSlots();
            }
        };
    }
}
