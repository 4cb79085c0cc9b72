/*
 * Registers the guide category with JEI, one pseudo-recipe per Guide value, and a set of catalyst
 * items. Each registration hook checks available() again on its own, so when the required mods or
 * the lattice item are missing, nothing is registered.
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
public final class PackagedAutoGuideJeiPlugin implements IModPlugin {
    /**
     * Each constant becomes one page, and the category derives that page's translation keys from
     * the lower-cased name, so a new constant needs a matching set of keys.
     */
    public enum Guide { BUILD, ENCODE, CONNECT, EXPAND }

    public static final RecipeType<Guide> TYPE =
            RecipeType.create("dimensional_cultivation_core", "packaged_auto_guide", Guide.class);
    public static final List<String> CATALYSTS = List.of(
            "packagedexcrafting:basic_crafter",
            "extendedcrafting:basic_table",
            "packagedauto:encoder",
            "packagedauto:recipe_holder",
            "packagedauto:packager",
            "packagedauto:unpackager",
            "packagedauto:packager_extension"
    );

    @Override
    public ResourceLocation getPluginUid() {
        // The recipe type's uid also serves as the plugin uid.
        return TYPE.getUid();
    }

    /**
     * This needs all four mods to be loaded and kubejs:meridian_lattice to be registered, since
     * the ENCODE example shows that item as its result.
     */
    private static boolean available() {
        return ModList.get().isLoaded("packagedauto")
                && ModList.get().isLoaded("packagedexcrafting")
                && ModList.get().isLoaded("ae2")
                && ModList.get().isLoaded("ldlib2")
                && BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse("kubejs:meridian_lattice"));
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        if (available()) {
            registration.addRecipeCategories(new PackagedAutoGuideCategory(registration.getJeiHelpers().getGuiHelper()));
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        if (available()) {
            // All guides are registered, in declaration order.
            registration.addRecipes(TYPE, List.of(Guide.values()));
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        if (available()) {
            for (var id : CATALYSTS) {
                // Every item in the list is registered as a catalyst for the guide type.
                registration.addRecipeCatalyst(stack(id), TYPE);
            }
        }
    }

    public static ItemStack stack(String id) {
        // Builds a stack of count 1 from the item registry, and callers such as the category's
        // item method then set the count.
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
    }
}
