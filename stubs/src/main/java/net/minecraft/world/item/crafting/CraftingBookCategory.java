// Stand-in for Minecraft's CraftingBookCategory.
package net.minecraft.world.item.crafting;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
