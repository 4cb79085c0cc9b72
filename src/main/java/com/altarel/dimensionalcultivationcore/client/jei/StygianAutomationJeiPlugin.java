/*
 * Registers a JEI plugin that adds the stygian automation category, its single guide entry and its
 * catalysts. Each step runs only when woot_revived, modularrouters, ae2, pipez and ldlib2 are all
 * loaded. The one Guide value serves as the only recipe object, and stack turns registry ids into
 * item stacks for both this plugin and the category.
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
public final class StygianAutomationJeiPlugin implements IModPlugin {
    /**
     * SETUP is the only entry registered, and the category draws the same page for it.
     */
    public enum Guide {
        SETUP
    }

    /**
     * The recipe type's id also serves as the plugin uid.
     */
    public static final RecipeType<Guide> TYPE = RecipeType.create(
            "dimensional_cultivation_core",
            "stygian_anvil_automation",
            Guide.class);

    @Override
    public ResourceLocation getPluginUid() {
        return TYPE.getUid();
    }

    /**
     * Every one of the five mods must be loaded. Each registration method calls this check again.
     */
    private static boolean available() {
        return List.of("woot_revived", "modularrouters", "ae2", "pipez", "ldlib2").stream()
                .allMatch(ModList.get()::isLoaded);
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        if (available()) {
            registration.addRecipeCategories(
                    new StygianAutomationCategory(registration.getJeiHelpers().getGuiHelper()));
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        if (available()) {
            registration.addRecipes(TYPE, List.of(Guide.SETUP));
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        if (!available()) {
            return;
        }
        // Each magmator tier from copper to netherite is listed, along with the anvil, router and
        // pattern provider, so any of them opens the guide.
        for (var id : List.of(
                "woot_revived:stygian_anvil",
                "woot_revived:copper_magmator",
                "woot_revived:iron_magmator",
                "woot_revived:gold_magmator",
                "woot_revived:diamond_magmator",
                "woot_revived:netherite_magmator",
                "modularrouters:modular_router",
                "ae2:pattern_provider")) {
            registration.addRecipeCatalyst(stack(id), TYPE);
        }
    }

    /**
     * Parses the id and wraps the registry's item in a stack of one.
     */
    public static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
    }
}
