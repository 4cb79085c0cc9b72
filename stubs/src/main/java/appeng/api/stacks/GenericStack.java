// Stand-in for Applied Energistics 2's GenericStack: a key with an amount.
package appeng.api.stacks;

import net.minecraft.world.item.ItemStack;

public record GenericStack(AEKey what, long amount) {
    /** The stack an item wraps; the stand-in game has no wrapped-stack item, so none. */
    public static GenericStack unwrapItemStack(ItemStack stack) {
        return null;
    }
}
