// Stand-in for NeoForge's IngredientType: the codec of a custom ingredient kind.
package net.neoforged.neoforge.common.crafting;

import com.mojang.serialization.MapCodec;

public record IngredientType<T extends ICustomIngredient>(MapCodec<T> codec) {
}
