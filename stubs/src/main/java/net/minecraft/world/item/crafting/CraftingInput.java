// Stand-in for Minecraft's CraftingInput: a crafting grid's stacks, row by row.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = List.copyOf(items);
    }

    /**
     * Keeps the grid as given, where Minecraft trims empty outer rows and columns.
     */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) {
            throw new IllegalArgumentException("Expected " + width * height + " stacks, got " + items.size());
        }
        return new CraftingInput(width, height, items);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    public List<ItemStack> items() {
        return items;
    }
}
