/*
 * Replaces the map lookup inside the tracker's computeItem with a lookup that reads the network
 * count for an item. That count and the item's count in inInventory both go to
 * BuildingItemCounts.networkWithinIntBudget, and its result is used in place of the lookup's
 * value.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.api.BuildingItemCounts;

import java.util.Map;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "neoforge.nl.requios.effortlessbuilding.utilities.ItemUsageTracker", remap = false)
public abstract class EffortlessItemUsageMixin {
    /**
     * Shadowed inventory counts of the target; an item missing here counts as 0.
     */
    @Shadow public Map<Item, Integer> inInventory;

    /**
     * With no ordinal given, each Map.getOrDefault call in computeItem is routed through this
     * method.
     */
    @Redirect(method = "computeItem", at = @At(value = "INVOKE", target = "Ljava/util/Map;getOrDefault(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"), require = 1)
    private Object dimensionalCultivationCore$capPreviewNetworkCount(Map<?, ?> counts, Object item, Object fallback) {
        Object networkEntry = counts.get(item);
        // A null entry falls back to the caller's default, as getOrDefault does for a missing key;
        // the cast throws if the value is not an Integer.
        int inNetwork = (Integer) (networkEntry == null ? fallback : networkEntry);
        return BuildingItemCounts.networkWithinIntBudget(
                this.inInventory.getOrDefault(item, 0), inNetwork);
    }

}
