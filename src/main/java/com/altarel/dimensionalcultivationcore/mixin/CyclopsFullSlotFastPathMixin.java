/*
 * Redirects the first `getMaxStackSize` call in `InvWrapper.insertItem`. When the wrapper is
 * exactly `InvWrapper`, the container is exactly `LargeInventoryCommon`, and the existing stack
 * already reaches the slot limit, the slot limit is returned and the item's own lookup is skipped.
 * Every other case calls `getMaxStackSize` as before. `require = 1` makes a missing target call an
 * error at load time.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

import org.cyclops.cyclopscore.inventory.LargeInventoryCommon;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Skip {@link ItemStack#getMaxStackSize()} for a full slot of a plain {@link InvWrapper} around a
 * {@link LargeInventoryCommon}, returning the slot limit instead.
 */
@Mixin(value = InvWrapper.class, remap = false)
public abstract class CyclopsFullSlotFastPathMixin {

    @Shadow
    public abstract Container getInv();

    @Shadow
    public abstract int getSlotLimit(int slot);

    @Redirect(method = "insertItem",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;getMaxStackSize()I",
                    ordinal = 0),
            require = 1)
    private int dc$skipFullSlotPropertyLookup(ItemStack existing, int slot,
            ItemStack incoming, boolean simulate) {
        // Exact class comparisons exclude subclasses of either type, which then always take the
        // ordinary lookup.
        if (((Object) this).getClass() == InvWrapper.class
                && getInv().getClass() == LargeInventoryCommon.class) {
            int limit = getSlotLimit(slot);
            // For example, with a limit of 64, an existing count of 64 returns 64 at once, while a
            // count of 10 falls through to the stack's real maximum.
            if (existing.getCount() >= limit) {
                return limit;
            }
        }
        return existing.getMaxStackSize();
    }
}
