// Stand-in for Modular Machinery Reborn's ControllerItem: the controller's item, carrying the machine id.
package es.degrassi.mmreborn.common.item;

import es.degrassi.mmreborn.common.registration.BlockRegistration;
import es.degrassi.mmreborn.common.registration.ItemRegistration;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class ControllerItem extends BlockItem {
    public static final DataComponentType<ResourceLocation> MACHINE = DataComponentType.<ResourceLocation>builder().build();

    public ControllerItem(Properties properties) {
        super(BlockRegistration.CONTROLLER.get(), properties);
    }

    public static ItemStack makeMachineItem(ResourceLocation machine) {
        ItemStack stack = new ItemStack(ItemRegistration.CONTROLLER.get());
        stack.set(MACHINE, machine);
        return stack;
    }
}
