/*
 * Registers the AE2 autocrafting guide with JEI, and registers nothing unless both ae2 and ldlib2
 * are loaded. available() gates every registration step, so the category, its recipes and the
 * pattern provider and molecular assembler catalysts appear together or not at all. The recipe
 * type's uid also serves as the plugin uid. stack() is shared with the category to turn
 * "namespace:path" ids into one-item stacks.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

@JeiPlugin
public final class Ae2AutocraftingJeiPlugin implements IModPlugin {
    public enum Guide {
        TOWER
    }

    public static final RecipeType<Guide> TYPE = RecipeType.create(
            "dimensional_cultivation_core", "ae2_autocrafting_guide", Guide.class);
    public static final List<String> CATALYSTS = List.of(
            "ae2:pattern_provider", "ae2:molecular_assembler");

    @Override
    public ResourceLocation getPluginUid() {
        return TYPE.getUid();
    }

    private static boolean available() {
        // This is checked again on each call rather than stored, and every register method
        // consults it.
        return ModList.get().isLoaded("ae2") && ModList.get().isLoaded("ldlib2");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration r) {
        if (available()) {
            r.addRecipeCategories(new Ae2AutocraftingCategory(r.getJeiHelpers().getGuiHelper()));
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration r) {
        // Each Guide constant becomes one recipe, so a new constant adds a page. That page's text
        // keys are derived from the constant's name.
        if (available()) r.addRecipes(TYPE, List.of(Guide.values()));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration r) {
        if (!available()) return;
        for (String id : CATALYSTS) r.addRecipeCatalyst(stack(id), TYPE);
    }

    public static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
    }
}
