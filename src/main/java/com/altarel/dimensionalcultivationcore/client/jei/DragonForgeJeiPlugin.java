/*
 * A JEI plugin that, only when iceandfire is loaded, registers three dragon forge categories and
 * an assembly category. It fills the forge categories with Ice and Fire recipes read by reflection
 * from the client level's recipe manager, and marks the forge core blocks as catalysts. Recipes
 * are collected once in `registerRecipes` and split by their lowercase dragon type string.
 * Assembly recipes come from `DragonForgeAssembly.all()`.
 */
package com.altarel.dimensionalcultivationcore.client.jei;

import com.altarel.dimensionalcultivationcore.compat.DragonForgeAssembly;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

import org.slf4j.Logger;

@JeiPlugin
public final class DragonForgeJeiPlugin implements IModPlugin {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The three forge types share the DragonForgeJeiRecipe class and differ only by path, so each
     * one needs its own filtered recipe list.
     */
    public static final RecipeType<DragonForgeJeiRecipe> FIRE_DRAGON_FORGE_TYPE = RecipeType.create(
            "ki_cultivation_machinery",
            "fire_dragon_forge",
            DragonForgeJeiRecipe.class);

    public static final RecipeType<DragonForgeJeiRecipe> ICE_DRAGON_FORGE_TYPE = RecipeType.create(
            "ki_cultivation_machinery",
            "ice_dragon_forge",
            DragonForgeJeiRecipe.class);

    public static final RecipeType<DragonForgeJeiRecipe> LIGHTNING_DRAGON_FORGE_TYPE = RecipeType.create(
            "ki_cultivation_machinery",
            "lightning_dragon_forge",
            DragonForgeJeiRecipe.class);

    public static final RecipeType<DragonForgeAssembly> ASSEMBLY_TYPE = RecipeType.create(
            "dimensional_cultivation_core",
            "dragon_forge_assembly",
            DragonForgeAssembly.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("dimensional_cultivation_core", "dragon_forges");
    }

    @Override
    public void registerCategories(final IRecipeCategoryRegistration registration) {
        // Each registration method repeats this check, so no iceandfire ids are looked up when
        // that mod is absent.
        if (!ModList.get().isLoaded("iceandfire")) {
            return;
        }

        registration.addRecipeCategories(
                new DragonForgeRecipeCategory(registration.getJeiHelpers().getGuiHelper(), FIRE_DRAGON_FORGE_TYPE, "Fire Dragon Forge", stack("iceandfire:dragonforge_fire_core")),
                new DragonForgeRecipeCategory(registration.getJeiHelpers().getGuiHelper(), ICE_DRAGON_FORGE_TYPE, "Ice Dragon Forge", stack("iceandfire:dragonforge_ice_core")),
                new DragonForgeRecipeCategory(registration.getJeiHelpers().getGuiHelper(), LIGHTNING_DRAGON_FORGE_TYPE, "Lightning Dragon Forge", stack("iceandfire:dragonforge_lightning_core")),
                new DragonForgeAssemblyCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(final IRecipeRegistration registration) {
        if (!ModList.get().isLoaded("iceandfire")) {
            return;
        }

        // A single pass over the recipe manager, reused by the three filters below.
        final List<DragonForgeJeiRecipe> recipes = dragonForgeRecipes();

        registration.addRecipes(
                FIRE_DRAGON_FORGE_TYPE,
                recipes.stream()
                        .filter(recipe -> recipe.dragonType().equalsIgnoreCase("fire"))
                        .toList());

        registration.addRecipes(
                ICE_DRAGON_FORGE_TYPE,
                recipes.stream()
                        .filter(recipe -> recipe.dragonType().equalsIgnoreCase("ice"))
                        .toList());

        registration.addRecipes(
                LIGHTNING_DRAGON_FORGE_TYPE,
                recipes.stream()
                        .filter(recipe -> recipe.dragonType().equalsIgnoreCase("lightning"))
                        .toList());

        registration.addRecipes(ASSEMBLY_TYPE, DragonForgeAssembly.all());
    }

    @Override
    public void registerRecipeCatalysts(final IRecipeCatalystRegistration registration) {
        if (!ModList.get().isLoaded("iceandfire")) {
            return;
        }

        registration.addRecipeCatalyst(
                block(ResourceLocation.parse("iceandfire:dragonforge_fire_core")),
                FIRE_DRAGON_FORGE_TYPE);

        // The disabled core blocks are catalysts for both their forge type and the assembly type,
        // while the active cores list only the forge type.
        registration.addRecipeCatalyst(
                block(ResourceLocation.parse("iceandfire:dragonforge_fire_core_disabled")),
                FIRE_DRAGON_FORGE_TYPE, ASSEMBLY_TYPE);

        registration.addRecipeCatalyst(
                block(ResourceLocation.parse("iceandfire:dragonforge_ice_core")),
                ICE_DRAGON_FORGE_TYPE);

        registration.addRecipeCatalyst(
                block(ResourceLocation.parse("iceandfire:dragonforge_ice_core_disabled")),
                ICE_DRAGON_FORGE_TYPE, ASSEMBLY_TYPE);

        registration.addRecipeCatalyst(
                block(ResourceLocation.parse("iceandfire:dragonforge_lightning_core")),
                LIGHTNING_DRAGON_FORGE_TYPE);

        registration.addRecipeCatalyst(
                block(ResourceLocation.parse("iceandfire:dragonforge_lightning_core_disabled")),
                LIGHTNING_DRAGON_FORGE_TYPE, ASSEMBLY_TYPE);
    }

    private static Block block(final ResourceLocation id) {
        return BuiltInRegistries.BLOCK.get(id);
    }

    private static ItemStack stack(final String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
    }

    private static List<DragonForgeJeiRecipe> dragonForgeRecipes() {
        final List<DragonForgeJeiRecipe> result = new ArrayList<>();

        // Without a loaded client level there is no recipe manager, so no forge recipes are
        // registered.
        final ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return result;
        }

        for (final var holder : level.getRecipeManager().getRecipes()) {
            final Object recipe = holder.value();

            // Matches the exact class name, so no compile-time iceandfire dependency is needed;
            // subclasses of that class are skipped.
            if (!recipe.getClass().getName().equals("com.github.alexthe666.iceandfire.recipe.DragonForgeRecipe")) {
                continue;
            }

            try {
                // getMethod only finds public methods; if one is missing, the
                // NoSuchMethodException is caught below and only that recipe is skipped, with a
                // warning.
                final Method getInput = recipe.getClass().getMethod("getInput");
                final Method getBlood = recipe.getClass().getMethod("getBlood");
                final Method getResult = recipe.getClass().getMethod("getResult");
                final Method getDragonType = recipe.getClass().getMethod("getDragonType");
                final Method getCookTime = recipe.getClass().getMethod("getCookTime");

                final Ingredient input = (Ingredient) getInput.invoke(recipe);
                final Ingredient blood = (Ingredient) getBlood.invoke(recipe);
                // The result is copied so the JEI recipe does not share the stack with the game
                // recipe.
                final ItemStack output = ((ItemStack) getResult.invoke(recipe)).copy();
                // String.valueOf plus ROOT lowercasing turns, for example, "FIRE" into "fire",
                // which matches the category filters.
                final String dragonType = String.valueOf(getDragonType.invoke(recipe)).toLowerCase(Locale.ROOT);
                // Casting to Number accepts any boxed numeric return type; intValue truncates it
                // to ticks.
                final int cookTime = ((Number) getCookTime.invoke(recipe)).intValue();

                result.add(new DragonForgeJeiRecipe(
                        holder.id(),
                        Arrays.stream(input.getItems()).map(ItemStack::copy).toList(),
                        Arrays.stream(blood.getItems()).map(ItemStack::copy).toList(),
                        output,
                        dragonType,
                        cookTime));
            } catch (final ReflectiveOperationException exception) {
                LOGGER.warn("Could not expose Dragon Forge recipe {} to JEI", holder.id(), exception);
            }
        }

        return result;
    }
}
