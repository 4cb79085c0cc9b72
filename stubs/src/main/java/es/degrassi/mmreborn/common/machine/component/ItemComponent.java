// Stand-in for Modular Machinery Reborn's ItemComponent: an item hatch found in a machine.
package es.degrassi.mmreborn.common.machine.component;

import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.manager.handler.ItemHandler;
import es.degrassi.mmreborn.common.manager.handler.slot.ItemSlot;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class ItemComponent extends MachineComponent<ItemHandler> {
    public ItemComponent(IOType ioType, ItemHandler container) {
        super(ioType, container);
    }

    public int getIngredientAmount(Ingredient ingredient) {
        return getContainerProvider().getInventory().stream().map(ItemSlot::getItemStack).filter(ingredient).mapToInt(ItemStack::getCount).sum();
    }
}
