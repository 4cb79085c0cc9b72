/*
 * Buckets items by their speed modifier into a TreeMap. Keys therefore iterate in ascending speed,
 * and each bucket keeps the input order.
 */
package com.altarel.dimensionalcultivationcore.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;

public final class SoilSpeedGroups {
    private SoilSpeedGroups() {
    }

    public static <T> Map<Double, List<T>> group(T[] soils, ToDoubleFunction<T> speedModifier) {
        Map<Double, List<T>> groups = new TreeMap<>();
        for (T soil : soils) {
            double speed = speedModifier.applyAsDouble(soil);
            // NaN and infinite speeds fall into the 0 bucket.
            if (!Double.isFinite(speed)) {
                speed = 0;
            }
            // Rounding to six decimals lets near-equal values share a key, so 1.2000000001 and 1.2
            // land together.
            speed = Math.rint(speed * 1_000_000) / 1_000_000;
            groups.computeIfAbsent(speed, ignored -> new ArrayList<>()).add(soil);
        }
        return groups;
    }
}
