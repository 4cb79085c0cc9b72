// Stand-in for PackagedAuto's AppEngUtil: turns a package's stacks into pattern inputs, each leaving the recipe's remainder.
package thelm.packagedauto.integration.appeng;

import appeng.api.crafting.IPatternDetails;
import appeng.api.stacks.AEItemKey;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

import thelm.packagedauto.api.IPackageRecipeInfo;

public final class AppEngUtil {
    public static IPatternDetails.IInput[] toInputs(IPackageRecipeInfo recipe, List<ItemStack> input, HolderLookup.Provider registries) {
        return input.stream().map(stack -> (IPatternDetails.IInput) template ->
                recipe == null ? null : AEItemKey.of(recipe.getRemainingItem(stack))).toArray(IPatternDetails.IInput[]::new);
    }
}
