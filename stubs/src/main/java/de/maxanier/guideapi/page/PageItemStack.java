// Stand-in for Guide-API's PageItemStack: a page showing the items of an ingredient.
package de.maxanier.guideapi.page;

import de.maxanier.guideapi.api.IPage;
import net.minecraft.world.item.crafting.Ingredient;

public class PageItemStack implements IPage {
    public final Ingredient ingredient;

    public PageItemStack(Ingredient ingredient) {
        this.ingredient = ingredient;
    }
}
