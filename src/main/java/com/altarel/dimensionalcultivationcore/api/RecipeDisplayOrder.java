/*
 * Reorders a recipe list so the plain death essence recipe shows before the withered one, reading
 * each recipe's id through a caller-supplied function.
 */
package com.altarel.dimensionalcultivationcore.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class RecipeDisplayOrder {
    private static final String ZOMBIE_HEART = "eidolon_repraised:death_essence";
    private static final String WITHERED_HEART = "eidolon_repraised:death_essence_withered";

    private RecipeDisplayOrder() {
    }

    public static <T> List<T> zombieHeartFirst(List<T> recipes, Function<T, String> recipeId) {
        int zombieIndex = -1;
        int witheredIndex = -1;
        for (int i = 0; i < recipes.size(); i++) {
            String id = recipeId.apply(recipes.get(i));
            if (ZOMBIE_HEART.equals(id)) {
                zombieIndex = i;
            } else if (WITHERED_HEART.equals(id)) {
                witheredIndex = i;
            }
        }
        // The input list itself is returned when either id is absent or the plain one already
        // comes first. When an id repeats, its last index counts.
        if (zombieIndex < 0 || witheredIndex < 0 || zombieIndex < witheredIndex) {
            return recipes;
        }

        // The list is copied so the caller's list is never mutated. For example, withered at 1 and
        // plain at 3 become plain at 1 and withered at 3, with other entries unchanged.
        List<T> ordered = new ArrayList<>(recipes);
        Collections.swap(ordered, zombieIndex, witheredIndex);
        return ordered;
    }
}
