// Stand-in for Minecraft's Ingredient: only the custom (NeoForge) kind this mod reads.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;

public final class Ingredient implements Predicate<ItemStack> {
    private final ICustomIngredient customIngredient;

    public Ingredient(ICustomIngredient customIngredient) {
        this.customIngredient = customIngredient;
    }

    public boolean isCustom() {
        return customIngredient != null;
    }

    public ICustomIngredient getCustomIngredient() {
        return customIngredient;
    }

    public ItemStack[] getItems() {
        return customIngredient.getItems().toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        return customIngredient.test(stack);
    }
}
