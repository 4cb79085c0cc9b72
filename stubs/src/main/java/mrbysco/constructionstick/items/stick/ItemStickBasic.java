// Stand-in for Construction Stick's ItemStickBasic: a stick that places one block per point of durability left.
package mrbysco.constructionstick.items.stick;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemStickBasic extends Item {
    public ItemStickBasic(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack tool, ItemStack material) {
        return super.isValidRepairItem(tool, material);
    }

    public int remainingDurability(ItemStack stack) {
        return stack.getMaxDamage() - stack.getDamageValue();
    }
}
