// Stand-in for Modular Machinery Reborn's ItemComponent: the stacks of a machine's item hatches.
package es.degrassi.mmreborn.common.machine.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record ItemComponent(List<ItemStack> items) {
    public int getIngredientAmount(Ingredient ingredient) {
        return items.stream().filter(ingredient).mapToInt(ItemStack::getCount).sum();
    }
}
