/*
 * Static helpers that keep item count arithmetic from passing Integer.MAX_VALUE. One caps capacity
 * by the room left above a clamped buffered count, and the other turns a wrapped negative sum into
 * the maximum.
 */
package com.altarel.dimensionalcultivationcore.api;

public final class BuildingItemCounts {
    private BuildingItemCounts() {
    }

    public static int networkWithinIntBudget(int bufferedItemCount, int canContainBase) {
        int buffered = Math.max(0, bufferedItemCount);
        int canContain = Math.max(0, canContainBase);
        return Math.min(canContain, Integer.MAX_VALUE - buffered);
    }

    public static int saturateOverflowedSum(int rawSum) {
        return rawSum < 0 ? Integer.MAX_VALUE : rawSum;
    }
}
