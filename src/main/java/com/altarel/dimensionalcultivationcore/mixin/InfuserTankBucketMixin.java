/*
 * Changes a Titanium tank-interaction bundle only when it belongs to the infuser. Its input slot
 * then refuses empty buckets and accepts only items that expose a fluid-handler capability. While
 * an empty bucket already sits in that slot, the bundle reports no output stack. The flag is set
 * once at construction and read on every getOutputStack call.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.hrznstudio.titanium.block.tile.BasicTile;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hrznstudio.titanium.component.bundle.TankInteractionBundle", remap = false)
public abstract class InfuserTankBucketMixin {
    /**
     * True only when the owning tile's runtime class name equals the infuser's exactly, so
     * subclasses do not match.
     */
    @Unique private boolean dc$infuser;
    @Shadow private InventoryComponent<?> input;

    @Inject(method = "<init>", at = @At("RETURN"), require = 1)
    private void dc$reserveBuckets(Supplier<Optional<IFluidHandler>> fluidHandler, int x, int y, BasicTile<?> tile, int progressSlot, CallbackInfo callback) {
        dc$infuser = tile.getClass().getName().equals("net.yxiao233.ifeu.common.block.entity.InfuserEntity");
        // On the infuser, the tank slot only accepts fluid containers other than empty buckets
        if (dc$infuser) input.setInputFilter((stack, slot) -> !stack.is(Items.BUCKET) && stack.getCapability(Capabilities.FluidHandler.ITEM) != null);
    }

    @Inject(method = "getOutputStack", at = @At("HEAD"), cancellable = true, require = 1)
    private void dc$leaveExistingBucketsSafe(boolean simulate, CallbackInfoReturnable<ItemStack> callback) {
        // Returning EMPTY at HEAD stops the original output logic from running while a plain
        // bucket sits in the input slot. That bucket is left in place.
        if (dc$infuser && input.getStackInSlot(0).is(Items.BUCKET)) callback.setReturnValue(ItemStack.EMPTY);
    }
}
