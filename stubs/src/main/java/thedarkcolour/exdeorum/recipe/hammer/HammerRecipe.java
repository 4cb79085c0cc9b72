// Stand-in for Ex Deorum's HammerRecipe: an ingredient and what hammering it gives; RECIPES is the loaded recipe data.
package thedarkcolour.exdeorum.recipe.hammer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record HammerRecipe(Item ingredient, ItemStack result) {
    public static final List<HammerRecipe> RECIPES = new ArrayList<>();

    public static HammerRecipe find(ItemStack input) {
        return RECIPES.stream().filter(recipe -> input.is(recipe.ingredient())).findFirst().orElse(null);
    }
}
