// Stand-in for Modular Machinery Reborn's controller subtype interpreter, the fifth anonymous class of MMRJeiPlugin.
package es.degrassi.mmreborn.common.integration.jei;

import es.degrassi.mmreborn.common.item.ControllerItem;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import net.minecraft.world.item.ItemStack;

class MMRJeiPlugin$5 implements ISubtypeInterpreter<ItemStack> {
    @Override
    public Object getSubtypeData(ItemStack stack, UidContext context) {
        return stack.get(ControllerItem.MACHINE);
    }

    @Override
    public String getLegacyStringSubtypeInfo(ItemStack stack, UidContext context) {
        return String.valueOf(stack.get(ControllerItem.MACHINE));
    }
}
