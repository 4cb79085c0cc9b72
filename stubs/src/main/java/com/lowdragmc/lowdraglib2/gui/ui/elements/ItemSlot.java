// Stand-in for LDLib2's ItemSlot: an element showing an item stack, optionally a recipe slot for JEI.
package com.lowdragmc.lowdraglib2.gui.ui.elements;

import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.integration.xei.IngredientIO;
import net.minecraft.world.item.ItemStack;

public class ItemSlot extends UIElement {
    private ItemStack item = ItemStack.EMPTY;
    private IngredientIO recipeSlotIO;

    public ItemSlot setItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Ignores io and records nothing; only xeiRecipeSlot marks a slot as a recipe ingredient here.
     */
    public ItemSlot xeiRecipeIngredient(IngredientIO io) {
        return this;
    }

    public ItemSlot xeiRecipeSlot(IngredientIO io, float chance) {
        this.recipeSlotIO = io;
        return this;
    }

    public IngredientIO getRecipeSlotIO() {
        return recipeSlotIO;
    }
}
