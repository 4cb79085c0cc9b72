/*
 * Short-circuits a fusion structure scan when the core is already crafting, returning a busy
 * snapshot built from the core and its fusion state instead of walking the surrounding structure.
 * Any case it cannot judge cheaply falls through to the original scan unchanged.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.ae2draconicfusion.autocrafter.fusion.FusionStructureScanner;
import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 融合核心正在合成时直接返回忙碌快照，跳过结构扫描。
 */
@Pseudo
@Mixin(targets = "com.ae2draconicfusion.autocrafter.fusion.FusionStructureScanner",
        remap = false)
public abstract class FusionBusyScanMixin {
    @Inject(method = "scan", at = @At("HEAD"), cancellable = true)
    private void dc$busyBeforeStructureScan(
            ServerLevel level, BlockPos coreGlobal, int range,
            CallbackInfoReturnable<FusionStructureScanner.FusionStructureSnapshot> cir) {
        // Null inputs, a negative range or an unloaded chunk leave the call to the original scan,
        // and the chunk check keeps the block entity lookup below to loaded positions.
        if (level == null || coreGlobal == null || range < 0
                || !level.hasChunkAt(coreGlobal)) {
            return;
        }
        BlockEntity blockEntity = level.getBlockEntity(coreGlobal);
        // An idle core, or any other block entity at this position, also falls through, so only an
        // active craft skips the scan.
        if (blockEntity instanceof TileFusionCraftingCore core
                && core.isCrafting()) {
            cir.setReturnValue(
                    FusionStructureScanner.FusionStructureSnapshot.busy(coreGlobal,
                            core, core.getFusionState()));
        }
    }
}
