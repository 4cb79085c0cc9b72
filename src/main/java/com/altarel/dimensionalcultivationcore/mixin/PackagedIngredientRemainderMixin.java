/*
 * Changes one argument inside the PackageCraftingPatternDetails constructor: the recipe info
 * handed to AppEngUtil.toInputs is replaced. require = 1 makes mixin report an error if that call
 * site is not found.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import thelm.packagedauto.api.IPackageRecipeInfo;

@Pseudo
@Mixin(targets = "thelm.packagedauto.integration.appeng.recipe.PackageCraftingPatternDetails",
        remap = false)
public abstract class PackagedIngredientRemainderMixin {

    /**
     * index 0 selects the IPackageRecipeInfo argument of toInputs. The list and provider arguments
     * pass through unchanged, and the recipe given to this method is replaced with null.
     */
    @ModifyArg(method = {"<init>"}, require = 1,
            at = @At(value = "INVOKE",
                    target = "Lthelm/packagedauto/integration/appeng/AppEngUtil;toInputs(Lthelm/packagedauto/api/IPackageRecipeInfo;Ljava/util/List;Lnet/minecraft/core/HolderLookup$Provider;)[Lappeng/api/crafting/IPatternDetails$IInput;"),
            index = 0)
    private IPackageRecipeInfo dc$deferRemainders(IPackageRecipeInfo recipe) {
        // Build the pattern inputs without the recipe info.
        return null;
    }
}
