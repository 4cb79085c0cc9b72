// Stand-in for Applied Energistics 2's ListCraftingInventory: a crafting CPU's items.
package appeng.crafting.inv;

import appeng.api.stacks.KeyCounter;

public class ListCraftingInventory {
    public final KeyCounter list = new KeyCounter();

    public void clear() {
        list.clear();
    }
}
