// Stand-in for Applied Energistics 2's AEItemKey: only what this mod calls.
package appeng.api.stacks;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class AEItemKey extends AEKey {
    private final Item item;

    private AEItemKey(Item item) {
        this.item = item;
    }

    public static AEItemKey of(ItemLike item) {
        return new AEItemKey(item.asItem());
    }

    public Item getItem() {
        return item;
    }

    @Override
    public boolean equals(Object other) {
        // Only the item decides equality in this stub; AE2's item keys also compare data
        // components.
        return other instanceof AEItemKey key && key.item == item;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(item);
    }

    public static AEItemKey of(ItemStack stack) {
        return stack.isEmpty() ? null : of(stack.getItem());
    }

    public ItemStack toStack() {
        return new ItemStack(item);
    }
}
