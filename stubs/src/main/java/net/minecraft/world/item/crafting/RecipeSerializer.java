// Stand-in for Minecraft's RecipeSerializer: reads a recipe of its kind.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
