/*
 * Reworks a botany pot's export step in tickPot. The inventory insert goes through a per-pot
 * capability cache at the destination, and falls back to the original helper when no item handler
 * is found. The stack's count before insertion is stored on the pot. The slot write then compares
 * against that count and is skipped when nothing changed.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.darkhax.bookshelf.common.api.util.IGameplayHelper;
import net.darkhax.botanypots.common.impl.block.entity.BotanyPotBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "net.darkhax.botanypots.common.impl.block.entity.BotanyPotBlockEntity", remap = false)
public abstract class BotanyPotExportMixin {
    // Cached item handler at the export destination; rebuilt when the level, position or side changes.
    @Unique private BlockCapabilityCache<IItemHandler, Direction> dc$output;

    /**
     * Count of the stack given to the last insert, read by dc$onlyWriteChangedExport on the same
     * pot.
     */
    @Unique private int dc$exportCountBefore;

    @WrapOperation(at = @At(value = "INVOKE", target = "Lnet/darkhax/bookshelf/common/api/util/IGameplayHelper;inventoryInsert(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/ItemStack;"), method = "tickPot")
    private static ItemStack dc$cachedOutput(
            IGameplayHelper helper, ServerLevel level, BlockPos destination, Direction side, ItemStack result, Operation<ItemStack> original,
            Level entityLevel, BlockPos pos, BlockState state, BotanyPotBlockEntity pot) {
        // The handler is static, so per-pot fields are reached by casting the pot to this mixin
        // type, whose fields are merged into it.
        BotanyPotExportMixin self = (BotanyPotExportMixin) (Object) pot;
        self.dc$exportCountBefore = result.getCount();
        if (self.dc$output == null || self.dc$output.level() != level
                || !self.dc$output.pos().equals(destination) || self.dc$output.context() != side) {
            // The cache stays valid while the pot is not removed and is still in this level; its
            // invalidation listener does nothing.
            self.dc$output = BlockCapabilityCache.create(Capabilities.ItemHandler.BLOCK, level, destination, side,
                    () -> !pot.isRemoved() && pot.getLevel() == level, () -> {});
        }

        IItemHandler output = self.dc$output.getCapability();
        // insertItemStacked with simulate false does the real insert and returns what did not fit.
        return output == null ? original.call(helper, level, destination, side, result)
                : ItemHandlerHelper.insertItemStacked(output, result, false);
    }

    @WrapOperation(at = @At(value = "INVOKE", target = "Lnet/darkhax/botanypots/common/impl/block/entity/BotanyPotBlockEntity;setItem(ILnet/minecraft/world/item/ItemStack;)V"), method = "tickPot")
    private static void dc$onlyWriteChangedExport(
            BotanyPotBlockEntity pot, int slot, ItemStack result, Operation<Void> original) {
        // Skip the write when the insert left the slot's count and item unchanged.
        BotanyPotExportMixin self = (BotanyPotExportMixin) (Object) pot;
        // Example: 5 items go into the insert and 5 of the same item come back, so the write is
        // skipped; 3 back differs from 5 and the write runs.
        if (result.getCount() != self.dc$exportCountBefore
                || !ItemStack.isSameItemSameComponents(pot.getItem(slot), result)) original.call(pot, slot, result);
    }
}
