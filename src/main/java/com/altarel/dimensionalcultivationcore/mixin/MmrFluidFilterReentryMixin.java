/*
 * Takes over a fluid tank's filter slot callback on the server whenever the stack put in the slot
 * holds fluid. It writes a single icon back into the slot, sets the tank's filter to that fluid
 * and sends the new icon to tracking players. Writing into the slot fires the same callback again.
 * A flag that is held only while the write runs makes that nested call return at once.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;
import es.degrassi.mmreborn.common.manager.handler.ItemHandler;
import es.degrassi.mmreborn.common.network.server.SUpdateFilterInvPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Normalizes a fluid tank's filter slot to a single filled-bucket icon and suppresses the re-entrant filter
 * notification caused by writing that icon back.
 */
@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.entity.base.FluidTankEntity", remap = false)
public abstract class MmrFluidFilterReentryMixin {
    /**
     * True only while the redirect's setItem call is in progress, and the finally block always
     * clears it.
     */
    @Unique private boolean dc$normalizingFluidFilter;

    @Inject(method = "lambda$new$2", at = @At("HEAD"), cancellable = true, remap = false)
    private void dc$skipRecursiveFilterNotification(
            final int slot, final ItemStack stack, final CallbackInfo ci) {
        // A callback fired by the icon write returns at once, which stops it from normalising or
        // writing a second time.
        if (this.dc$normalizingFluidFilter) {
            ci.cancel();
            return;
        }

        final FluidTankEntity hatch = (FluidTankEntity) (Object) this;
        // Clients and empty stacks fall through to the tank's original callback.
        if (!(hatch.getLevel() instanceof ServerLevel level) || stack.isEmpty()) {
            return;
        }

        final IFluidHandlerItem handler = stack.getCapability(Capabilities.FluidHandler.ITEM);
        // Items with no fluid handler, or a handler with no tanks, also keep the original
        // behaviour.
        if (handler == null || handler.getTanks() == 0) {
            return;
        }

        // Only the first tank is read, and the fluid is cut to 1 mB for the filter, so the amount
        // held by the item does not matter.
        final FluidStack fluid = handler.getFluidInTank(0).copyWithAmount(1);
        if (fluid.isEmpty()) {
            return;
        }

        // Fills a bucket with 1000 mB of the fluid. If that gives an empty stack, the icon falls
        // back to one copy of the inserted item.
        ItemStack icon = FluidUtil.getFilledBucket(fluid.copyWithAmount(1_000));
        if (icon.isEmpty()) {
            icon = stack.copyWithCount(1);
        }

        // Called directly, so the flag is raised before the slot write that fires the callback
        // again.
        this.dc$normalizeOnce(hatch.getFilterInventory(), slot, icon);
        // The filter is set after the slot write, so the nested callback, which was cancelled,
        // cannot overwrite it.
        hatch.setFilter(fluid);
        // Sends the icon to every player tracking the tank's chunk, with an empty array for the
        // extra payloads.
        PacketDistributor.sendToPlayersTrackingChunk(
                level,
                new ChunkPos(hatch.getBlockPos()),
                new SUpdateFilterInvPacket(hatch.getBlockPos(), icon),
                new CustomPacketPayload[0]);

        // The original callback never runs once the slot has been normalised here.
        ci.cancel();
    }

    /**
     * Replaces both setItem calls in the callback, and loading fails unless exactly two are found,
     * so each write the original body makes is guarded by the flag too.
     */
    @Redirect(method = "lambda$new$2",
            at = @At(value = "INVOKE",
                    target = "Les/degrassi/mmreborn/common/manager/handler/ItemHandler;"
                            + "setItem(ILnet/minecraft/world/item/ItemStack;)V",
                    remap = false),
            require = 2,
            remap = false)
    private void dc$normalizeOnce(final ItemHandler handler, final int slot, final ItemStack stack) {
        this.dc$normalizingFluidFilter = true;
        try {
            handler.setItem(slot, stack);
        } finally {
            this.dc$normalizingFluidFilter = false;
        }
    }
}
