// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: makes a code recipe from its "category" field.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.MapCodec;
import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        // An unknown category name throws from valueOf here, whereas the game's codec falls back
        // to MISC.
        this.codec = MapCodec.of(
                json -> factory.create(json.has("category")
                        ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT))
                        : CraftingBookCategory.MISC),
                (recipe, json) -> json.add("category", new JsonPrimitive(recipe.category().getSerializedName())));
    }

    @Override
    public MapCodec<T> codec() {
        return codec;
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
