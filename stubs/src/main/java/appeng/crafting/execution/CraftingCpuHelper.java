// Stand-in for Applied Energistics 2's CraftingCpuHelper: takes a plan's items from storage, giving them back when one is short.
package appeng.crafting.execution;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.storage.MEStorage;
import appeng.crafting.inv.ListCraftingInventory;

import it.unimi.dsi.fastutil.objects.Object2LongMap;

public final class CraftingCpuHelper {
    public static boolean tryExtractInitialItems(ICraftingPlan plan, IGrid grid, ListCraftingInventory cpuInventory,
            IActionSource src) {
        MEStorage storage = grid.getStorageService().getInventory();
        for (Object2LongMap.Entry<AEKey> entry : plan.usedItems()) {
            long extracted = storage.extract(entry.getKey(), entry.getLongValue(), Actionable.MODULATE, src);
            cpuInventory.list.add(entry.getKey(), extracted);
            if (extracted < entry.getLongValue()) {
                for (Object2LongMap.Entry<AEKey> stack : cpuInventory.list) {
                    storage.insert(stack.getKey(), stack.getLongValue(), Actionable.MODULATE, src);
                }
                cpuInventory.clear();
                return false;
            }
        }
        return true;
    }
}
