/*
 * Exposes the private per-side handlers array of the logistics combined item handler, so insertion
 * code can reach each side separately.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import net.neoforged.neoforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "me.almana.logisticsnetworks.logic.TransferCapabilityCache$CombinedItemHandler", remap = false)
public interface LogisticsCombinedHandlerAccessor {
    @Accessor("handlers")
    IItemHandler[] dc$getSideHandlers();
}
