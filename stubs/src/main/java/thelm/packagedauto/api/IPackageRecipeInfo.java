// Stand-in for PackagedAuto's IPackageRecipeInfo: only what the stand-in host calls.
package thelm.packagedauto.api;

import net.minecraft.world.item.ItemStack;

public interface IPackageRecipeInfo {
    ItemStack getRemainingItem(ItemStack input);
}
