/*
 * Applies the same seed-return limit to drops from using an item on a pot block. The injected
 * lambda gets the level, position and dropped stack. If the block entity at that position is a
 * botany pot, its shared per-tick state decides, and a refused drop is cancelled before the lambda
 * body runs.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.api.BotanyPotSeedDropState;

import net.darkhax.botanypots.common.impl.block.BotanyPotBlock;
import net.darkhax.botanypots.common.impl.block.entity.BotanyPotBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BotanyPotBlock.class, remap = false)
public abstract class BotanyPotBlockSeedDropMixin {
    /**
     * require = 0 lets loading continue if no lambda of this name exists.
     */
    @Inject(method = "lambda$useItemOn$1", at = @At("HEAD"), cancellable = true, require = 0)
    private static void kiCultivationMachinery$limitManualSeedDrops(Level level, BlockPos pos, ItemStack dropped, CallbackInfo callback) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof BotanyPotBlockEntity pot
                && !((BotanyPotSeedDropState) pot).kiCultivationMachinery$allowSeedDrop(level, dropped, pot.getSeedItem())) {
            callback.cancel();
        }
    }
}
