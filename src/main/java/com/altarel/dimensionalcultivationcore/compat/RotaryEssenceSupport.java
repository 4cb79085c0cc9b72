/*
 * Builds the rotary condensentrator's fluid tank so that its validator also accepts the essence
 * fluid, provided the fluid matches an output of one specific KubeJS chemical-to-fluid recipe. The
 * insertion predicate still demands the native validator for every automation type except
 * INTERNAL, so only the machine itself can put essence into the tank. The recipe is looked up in
 * the level's recipe manager on each validation.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.recipes.RotaryRecipe;
import mekanism.common.capabilities.fluid.BasicFluidTank;
import mekanism.common.tile.machine.TileEntityRotaryCondensentrator;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Lets the rotary condensentrator's tank hold the KubeJS essence its recipe produces,
 * while non-internal insertion still needs the native validator.
 */
public final class RotaryEssenceSupport {
    private static final ResourceLocation ESSENCE =
            ResourceLocation.fromNamespaceAndPath("kubejs", "spirit_meridian_essence");
    private static final ResourceLocation RECIPE =
            ResourceLocation.fromNamespaceAndPath("kubejs", "chapter_7/spirit_meridian_essence");

    private RotaryEssenceSupport() {}

    public static BasicFluidTank tank(
            TileEntityRotaryCondensentrator tile,
            int capacity,
            BiPredicate<FluidStack, AutomationType> canExtract,
            BiPredicate<FluidStack, AutomationType> canInsert,
            Predicate<FluidStack> nativeValidator,
            IContentsListener listener) {
        // Insertion needs the caller's canInsert, and then either internal automation or native
        // approval. The tank validator accepts native fluids or the recipe's essence output.
        return BasicFluidTank.create(
                capacity,
                canExtract,
                (stack, automation) -> canInsert.test(stack, automation)
                        && (automation == AutomationType.INTERNAL
                        || nativeValidator.test(stack)),
                stack -> nativeValidator.test(stack) || isRecipeOutput(tile, stack),
                listener);
    }

    private static boolean isRecipeOutput(
            TileEntityRotaryCondensentrator tile, FluidStack stack) {
        // Cheap checks come first: an empty stack, a missing level or a different fluid ends the
        // test before any recipe lookup.
        if (stack.isEmpty() || tile.getLevel() == null
                || !ESSENCE.equals(BuiltInRegistries.FLUID.getKey(stack.getFluid()))) {
            return false;
        }
        RecipeHolder<?> holder = tile.getLevel().getRecipeManager().byKey(RECIPE).orElse(null);
        // The recipe must exist, must be a rotary recipe and must run in the chemical-to-fluid
        // direction.
        if (holder == null || !(holder.value() instanceof RotaryRecipe recipe)
                || !recipe.hasChemicalToFluid()) {
            return false;
        }
        // Fluid and data components must equal those of one of the recipe's listed outputs, but
        // the amounts are not compared.
        return recipe.getFluidOutputDefinition().stream()
                .anyMatch(output -> FluidStack.isSameFluidSameComponents(stack, output));
    }
}
