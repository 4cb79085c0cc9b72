// Stand-in for Modular Machinery Reborn's RequirementItem: items a recipe takes from or gives to an item hatch.
package es.degrassi.mmreborn.common.crafting.requirement;

import es.degrassi.mmreborn.api.crafting.ICraftingContext;
import es.degrassi.mmreborn.api.crafting.requirement.IRequirement;
import es.degrassi.mmreborn.common.machine.IOType;
import es.degrassi.mmreborn.common.machine.MachineComponent;
import es.degrassi.mmreborn.common.machine.component.ItemComponent;
import es.degrassi.mmreborn.common.manager.handler.slot.ItemSlot;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public record RequirementItem(IOType getMode, SizedIngredient getIngredient) implements IRequirement<MachineComponent<?>, SizedIngredient> {
    @Override
    public boolean test(MachineComponent<?> component, ICraftingContext context) {
        return component instanceof ItemComponent items && test(items, context);
    }

    /** True when the component holds the modified count of the ingredient's listed stacks. */
    public boolean test(ItemComponent component, ICraftingContext context) {
        List<ItemStack> listed = List.of(getIngredient.ingredient().getItems());
        int found = component.getContainerProvider().getInventory().stream().map(ItemSlot::getItemStack)
                .filter(stack -> listed.stream().anyMatch(item -> ItemStack.isSameItemSameComponents(item, stack)))
                .mapToInt(ItemStack::getCount).sum();
        return found >= (int) context.getIntegerModifiedValue(getIngredient.count(), this);
    }
}
