/*
 * Extends the result of Dank Storage's `findReversibles` for grid sizes 2 and 3. After the
 * original list is built, every crafting recipe on the server is scanned. A recipe is added when
 * it fills a size-by-size grid with copies of one item from the `dank_pebbles` tag and yields
 * exactly one block item. Other sizes return the original list untouched.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds 2x2 and 3x3 crafting recipes that compress a single item from the dank pebbles tag into one
 * block to the reversible recipes.
 */
@Pseudo
@Mixin(targets = "tfar.dankstorage.utils.CommonUtils", remap = false)
public abstract class DankPebbleCompressionMixin {

    @Inject(method = "findReversibles", at = @At("RETURN"), cancellable = true)
    private static void dimensionalcultivation$pebbles(ServerLevel world, int size,
            CallbackInfoReturnable<List<CraftingRecipe>> cir) {
        // Only 2 and 3 have grids this check can describe; any other size keeps the original
        // result.
        if (size != 2 && size != 3) {
            return;
        }
        TagKey<Item> pebbles = TagKey.create(Registries.ITEM,
                ResourceLocation.parse("dimensional_cultivation_core:dank_pebbles"));
        // The search works on a copy, so the list built by the original method is never modified.
        ArrayList<CraftingRecipe> recipes = new ArrayList<>(cir.getReturnValue());
        for (RecipeHolder<CraftingRecipe> holder : world.getRecipeManager()
                .getAllRecipesFor(RecipeType.CRAFTING)) {
            CraftingRecipe recipe = holder.value();
            // Shaped recipes must be exactly size by size. Shapeless recipes pass here and are
            // held to the grid by the ingredient count below. Any other recipe class is skipped.
            if (recipe instanceof ShapedRecipe shaped ? shaped.getWidth() != size
                    || shaped.getHeight() != size : !(recipe instanceof ShapelessRecipe)) {
                continue;
            }
            ItemStack out = recipe.getResultItem(world.registryAccess());
            // Only recipes yielding a single block item qualify as compression.
            if (out.getCount() != 1 || !(out.getItem() instanceof BlockItem)) {
                continue;
            }
            NonNullList<Ingredient> ingredients =
                    recipe.getIngredients();
            // For example, size 3 needs 9 ingredients, so a shapeless 4-ingredient recipe is
            // rejected when size is 3.
            if (ingredients.size() != size * size) {
                continue;
            }
            ItemStack[] first = ingredients.getFirst().getItems();
            // The first ingredient must resolve to exactly one stack, and that stack must be in
            // the pebbles tag. A tag ingredient matching several items is rejected here.
            if (first.length != 1 || !first[0].is(pebbles)) {
                continue;
            }
            boolean same = true;
            for (Ingredient ingredient : ingredients) {
                ItemStack[] possible = ingredient.getItems();
                // Every ingredient must resolve to exactly the first one's item. A shaped recipe
                // with an empty cell, whose ingredient has no items, fails here.
                if (possible.length != 1 || possible[0].getItem() != first[0].getItem()) {
                    same = false;
                    break;
                }
            }
            // `contains` keeps a recipe that the original method already returned from being
            // listed twice.
            if (same && !recipes.contains(recipe)) {
                recipes.add(recipe);
            }
        }
        // For sizes 2 and 3 the return value is always replaced, even when nothing new was added.
        cir.setReturnValue(recipes);
    }
}
