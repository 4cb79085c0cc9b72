// Stand-in for Ex Deorum's HammerLootModifier: a hammer turns each drop into its hammer recipe's result.
package thedarkcolour.exdeorum.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootModifier;
import thedarkcolour.exdeorum.recipe.hammer.HammerRecipe;

public class HammerLootModifier extends LootModifier {
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        loot.replaceAll(stack -> HammerRecipe.find(stack) == null ? stack : HammerRecipe.find(stack).result().copy());
        return loot;
    }
}
