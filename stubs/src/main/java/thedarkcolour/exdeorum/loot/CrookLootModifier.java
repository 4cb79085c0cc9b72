// Stand-in for Ex Deorum's CrookLootModifier: a crook's bonus drop, a silk worm.
package thedarkcolour.exdeorum.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootModifier;
import thedarkcolour.exdeorum.ExDeorum;

public class CrookLootModifier extends LootModifier {
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        loot.add(new ItemStack(ExDeorum.SILK_WORM.get()));
        return loot;
    }
}
