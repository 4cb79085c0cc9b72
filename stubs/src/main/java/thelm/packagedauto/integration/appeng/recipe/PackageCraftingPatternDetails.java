// Stand-in for PackagedAuto's PackageCraftingPatternDetails: only what this mod calls.
package thelm.packagedauto.integration.appeng.recipe;

import appeng.api.crafting.IPatternDetails;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.integration.appeng.AppEngUtil;

public class PackageCraftingPatternDetails implements IPatternDetails {
    private final IPatternDetails.IInput[] inputs;

    public PackageCraftingPatternDetails(IPackageRecipeInfo recipe, List<ItemStack> input, HolderLookup.Provider registries) {
        this.inputs = AppEngUtil.toInputs(recipe, input, registries);
    }

    public IPatternDetails.IInput[] getInputs() {
        return inputs;
    }
}
