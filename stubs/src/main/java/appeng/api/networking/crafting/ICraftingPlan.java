// Stand-in for Applied Energistics 2's ICraftingPlan: the items a plan takes from storage.
package appeng.api.networking.crafting;

import appeng.api.stacks.KeyCounter;

public interface ICraftingPlan {
    KeyCounter usedItems();
}
