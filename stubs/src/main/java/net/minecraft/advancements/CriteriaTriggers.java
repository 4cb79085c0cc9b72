// Stand-in for Minecraft's CriteriaTriggers: only the trigger this mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ItemDurabilityTrigger;

public final class CriteriaTriggers {
    public static final ItemDurabilityTrigger ITEM_DURABILITY_CHANGED = new ItemDurabilityTrigger();

    private CriteriaTriggers() {
    }
}
