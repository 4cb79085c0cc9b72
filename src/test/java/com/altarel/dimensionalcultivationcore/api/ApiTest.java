/*
 * Tests two ordering helpers. zombieHeartFirst swaps the plain death_essence recipe ahead of the
 * withered one, leaving other entries in place, and returns the same list object when they are
 * already in order. SoilSpeedGroups.group keys soils by speed in ascending order, counting a NaN
 * speed as 0.0 and keeping equal speeds in one group.
 */
package com.altarel.dimensionalcultivationcore.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

class ApiTest {
    @Test
    void zombieHeartMovesBeforeTheWitheredOne() {
        List<String> recipes = List.of("a", "eidolon_repraised:death_essence_withered", "b",
                "eidolon_repraised:death_essence", "c");
        assertEquals(List.of("a", "eidolon_repraised:death_essence", "b",
                "eidolon_repraised:death_essence_withered", "c"),
                RecipeDisplayOrder.zombieHeartFirst(recipes, Function.identity()));
        List<String> ordered = List.of("eidolon_repraised:death_essence", "eidolon_repraised:death_essence_withered");
        assertSame(ordered, RecipeDisplayOrder.zombieHeartFirst(ordered, Function.identity()));
    }

    @Test
    void soilsGroupBySpeedWithNaNAsZero() {
        Double[] soils = {1.0, 1.0, 1.5, Double.NaN};
        Map<Double, List<Double>> groups = SoilSpeedGroups.group(soils, Double::doubleValue);
        assertEquals(List.of(0.0, 1.0, 1.5), List.copyOf(groups.keySet()));
        assertEquals(2, groups.get(1.0).size());
        assertEquals(List.of(1.5), groups.get(1.5));
    }
}
