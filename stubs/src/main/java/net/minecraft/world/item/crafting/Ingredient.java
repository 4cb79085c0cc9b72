// Stand-in for Minecraft's Ingredient: the items it accepts, or a custom (NeoForge) ingredient.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private final ICustomIngredient customIngredient;

    private Ingredient(List<Item> items) {
        this.items = items;
        this.customIngredient = null;
    }

    public Ingredient(ICustomIngredient customIngredient) {
        this.items = List.of();
        this.customIngredient = customIngredient;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList());
    }

    public boolean isCustom() {
        return customIngredient != null;
    }

    public ICustomIngredient getCustomIngredient() {
        return customIngredient;
    }

    public ItemStack[] getItems() {
        return isCustom() ? customIngredient.getItems().toArray(ItemStack[]::new)
                : items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /**
     * An ingredient with no items rejects every stack here, empty ones too, while Minecraft's
     * empty ingredient accepts an empty stack.
     */
    @Override
    public boolean test(ItemStack stack) {
        return isCustom() ? customIngredient.test(stack) : stack != null && !stack.isEmpty() && items.contains(stack.getItem());
    }

    public static final Ingredient EMPTY = of();
}
