/*
 * Adds a per-handler bulk flag to BaseItemStackHandler. Once the flag is set, getStackLimit scales
 * the limit of any slot above 64 by the item's own maximum stack size.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.MysticalBulkInventory;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.blakebr0.cucumber.inventory.BaseItemStackHandler", remap = false)
public abstract class MysticalBulkStackLimitMixin implements MysticalBulkInventory {
    /**
     * Starts false, and the only code that sets it is dc$enableBulkInputs, so handlers of other
     * machines keep their original limits.
     */
    @Unique private boolean dc$bulkInputs;
    @Shadow(remap = false) public abstract int getSlotLimit(int slot);

    @Override
    public void dc$enableBulkInputs() {
        this.dc$bulkInputs = true;
    }

    @Inject(method = "getStackLimit", at = @At("RETURN"), cancellable = true)
    private void dc$respectBulkSlot(int slot, ItemStack stack, CallbackInfoReturnable<Integer> result) {
        // Empty stacks and handlers that are not in bulk mode keep the original result.
        if (!this.dc$bulkInputs || stack.isEmpty()) return;
        int slotLimit = getSlotLimit(slot);
        // Slots limited to 64 or fewer keep the original limit.
        if (slotLimit <= 64) return;

        int itemLimit = Math.min(64, stack.getMaxStackSize());
        // For example, a 256 slot holding items that stack to 16 gives 256 × 16 / 64 = 64, while
        // items that stack to 64 get the full 256. The multiplication is done in long so large
        // slot limits cannot overflow.
        result.setReturnValue((int) ((long) slotLimit * itemLimit / 64));
    }
}
