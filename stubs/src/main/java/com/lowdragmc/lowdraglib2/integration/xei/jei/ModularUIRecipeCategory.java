// Stand-in for LDLib2's ModularUIRecipeCategory: a JEI category whose page is a modular UI built for each recipe;
// with no layout engine here, the UI's recipe slots become the page's unplaced ingredients.
package com.lowdragmc.lowdraglib2.integration.xei.jei;

import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;
import java.util.function.Function;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

public abstract class ModularUIRecipeCategory<T> implements IRecipeCategory<T> {
    private final Function<T, ModularUI> factory;

    protected ModularUIRecipeCategory(Function<T, ModularUI> factory) {
        this.factory = factory;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
        factory.apply(recipe).ui.rootElement.selfAndAllChildren()
                .filter(element -> element instanceof ItemSlot slot && slot.getRecipeSlotIO() != null)
                .forEach(slot -> builder.addInvisibleIngredients(RecipeIngredientRole.RENDER_ONLY).addItemStack(((ItemSlot) slot).getItem()));
    }
}
