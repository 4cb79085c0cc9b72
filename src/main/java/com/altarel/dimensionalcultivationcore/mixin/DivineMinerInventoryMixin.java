/*
 * Makes the miner's inventory insertion all-or-nothing. addItemToInventory first simulates a
 * stacked insert and commits only when the whole stack fits. pickUpDroppedItem always cancels the
 * original and calls the shadowed addItemToInventory, which passes through the injection above.
 * The ground item is removed only when that call succeeds in full.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "divinerpg.entities.vanilla.overworld.EntityMiner", remap = false)
public abstract class DivineMinerInventoryMixin {
    @Shadow
    public abstract Container getInventory();
    @Shadow
    public abstract boolean addItemToInventory(ItemStack itemstack);

    /** Insert only when the whole stack fits, stacking into free space instead of replacing occupied slots. */
    @Inject(method = "addItemToInventory", at = @At("HEAD"), cancellable = true)
    private void dc$insertWithoutOverwriting(ItemStack stack, CallbackInfoReturnable<Boolean> callback) {
        // An empty stack counts as inserted without touching the inventory.
        if (stack.isEmpty()) {
            callback.setReturnValue(true);
            return;
        }

        InvWrapper handler = new InvWrapper(this.getInventory());
        // Simulation leaves the inventory unchanged, so a partial fit returns false with nothing
        // inserted. Only copies are handed to the handler, never the caller's stack.
        if (!ItemHandlerHelper.insertItemStacked(handler, stack.copy(), true).isEmpty()) {
            callback.setReturnValue(false);
            return;
        }

        callback.setReturnValue(ItemHandlerHelper.insertItemStacked(handler, stack.copy(), false).isEmpty());
    }

    /**
     * Leave the item entity untouched when its stack does not fit in full.
     */
    @Inject(method = "pickUpDroppedItem", at = @At("HEAD"), cancellable = true)
    private void dc$keepRejectedPickupOnGround(ItemEntity item, CallbackInfo callback) {
        callback.cancel();
        Mob miner = (Mob) (Object) this;
        // Nothing happens on the client, for a dead miner, for a missing, dead or empty item, or
        // for an item in another level.
        if (miner.level().isClientSide || !miner.isAlive() || item == null || !item.isAlive()
                || item.level() != miner.level() || item.getItem().isEmpty()) {
            return;
        }
        if (this.addItemToInventory(item.getItem())) {
            // The item entity is emptied and discarded only after a full insert; when the insert
            // returns false, the entity stays on the ground as it was.
            item.setItem(ItemStack.EMPTY);
            item.discard();
        }
    }
}
