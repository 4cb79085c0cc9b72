/*
 * Runs at the head of the Reassembler recipe's `matches`. It only steps in for recipes with
 * exactly one item input, no item outputs, no key output, and a single fluid output of
 * `data_corrosion_liquid`, where every stack the input ingredient resolves to is `data_crystal`.
 * For those recipes, any non-empty input stack the ingredient rejects forces `false`. Otherwise
 * the original matching decides, and this hook never forces `true`.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.GenericStack;

import com.fish_dan_.data_energistics.recipe.reassembler.DataRipperReassemblerIngredient;
import com.fish_dan_.data_energistics.recipe.reassembler.DataRipperReassemblerRecipe;
import com.fish_dan_.data_energistics.recipe.reassembler.DataRipperReassemblerRecipeInput;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A recipe that turns only Data Crystals into Data Corrosion liquid does not match inputs holding
 * any other item.
 */
@Mixin(value = DataRipperReassemblerRecipe.class, remap = false)
public abstract class DataReassemblerCorrosionSelectionMixin {

    @Shadow public abstract NonNullList<DataRipperReassemblerIngredient> getItemInputs();

    @Shadow public abstract NonNullList<ItemStack> getItemOutputs();

    @Shadow public abstract List<GenericStack> getFluidOutputs();

    @Shadow public abstract GenericStack getKeyOutput();

    @Inject(method = "matches(Lcom/fish_dan_/data_energistics/recipe/reassembler/DataRipperReassemblerRecipeInput;"
            + "Lnet/minecraft/world/level/Level;)Z", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$protectComponentIngredients(DataRipperReassemblerRecipeInput input,
            Level level, CallbackInfoReturnable<Boolean> cir) {
        NonNullList<DataRipperReassemblerIngredient> ingredients = getItemInputs();
        List<GenericStack> fluids = getFluidOutputs();
        // Any recipe whose outputs or inputs have a different shape leaves matching entirely to
        // the original code.
        if (ingredients.size() != 1 || !getItemOutputs().isEmpty() || getKeyOutput() != null || fluids.size() != 1) {
            return;
        }
        // A fluid output that is not an `AEFluidKey`, or a different fluid, also falls through
        // unchanged.
        if (!(fluids.getFirst().what() instanceof AEFluidKey fluid)
                || !BuiltInRegistries.FLUID.getKey(fluid.getFluid()).toString().equals(
                        "data_energistics:data_corrosion_liquid")) {
            return;
        }

        Ingredient ingredient = ingredients.getFirst().ingredient();
        ItemStack[] candidates = ingredient.getItems();
        // An ingredient that resolves to nothing is left to the original check, rather than
        // passing the all-crystal test by default.
        if (candidates.length == 0) {
            return;
        }
        for (ItemStack candidate : candidates) {
            if (!BuiltInRegistries.ITEM.getKey(candidate.getItem()).toString().equals(
                    "data_energistics:data_crystal")) {
                return; // Only ingredients made of nothing but Data Crystals are restricted.
            }
        }
        // Empty slots are ignored. For example, crystals plus one stone reject the match, while
        // crystals alone fall through to the original test.
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty() && !ingredient.test(stack)) {
                cir.setReturnValue(false);
                return;
            }
        }
    }
}
