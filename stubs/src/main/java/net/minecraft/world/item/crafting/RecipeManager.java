// Stand-in for Minecraft's RecipeManager: the server's loaded recipes by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeManager {
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new HashMap<>();

    /** Loads one recipe of the given type, as the data reload does. */
    public <T> void add(RecipeType<T> type, RecipeHolder<T> recipe) {
        byType.computeIfAbsent(type, ignored -> new ArrayList<>()).add(recipe);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return (List) List.copyOf(byType.getOrDefault(type, List.of()));
    }
}
