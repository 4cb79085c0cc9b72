// Stand-in for Inventory Essentials' ClientOnlyInventoryControls: sorts the container of the focused slot by item.
package net.blay09.mods.inventoryessentials.client;

import java.util.Comparator;
import java.util.List;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ClientOnlyInventoryControls {
    public boolean sort(AbstractContainerScreen<?> screen, Slot focused) {
        List<Slot> group = screen.getMenu().slots.stream().filter(slot -> slot.container == focused.container).toList();
        List<ItemStack> stacks = group.stream().map(Slot::getItem)
                .sorted(Comparator.comparing(ItemStack::isEmpty).thenComparing(stack -> stack.getItem().toString())).toList();
        for (int i = 0; i < group.size(); i++) {
            group.get(i).set(stacks.get(i));
        }
        return true;
    }
}
