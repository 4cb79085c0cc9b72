// Stand-in for Modular Machinery Reborn's RequirementItem: an amount of an item from an item hatch.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.machine.component.ItemComponent;
import es.degrassi.mmreborn.common.manager.handler.slot.ItemSlot;

import net.minecraft.world.item.Item;

public record RequirementItem(IOType getMode, Item item, int amount) implements IRequirement<MachineComponent<?>, Item> {
    @Override
    public boolean test(MachineComponent<?> component, ICraftingContext context) {
        return component instanceof ItemComponent items && items.getContainerProvider().getInventory().stream().map(ItemSlot::getItemStack)
                .filter(stack -> stack.is(item)).mapToInt(stack -> stack.getCount()).sum() >= amount;
    }
}
