/*
 * Replaces the fusion core lookup around a bus with a scan of block entities in already loaded
 * chunks. It returns the lowest fusion crafting core position by x, then y, then z, within a cube
 * that reaches range blocks from the bus on every axis. Invalid input yields an empty result at
 * once, while ranges above 32 run the original method.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 只遍历范围内已加载区块的方块实体，按坐标顺序取最小的融合核心位置。
 */
@Pseudo
@Mixin(targets = "com.ae2draconicfusion.autocrafter.ae2.FusionBusAccess",
        remap = false)
public abstract class FusionCoreLookupMixin {
    @Inject(method = "resolveFusionCoreInRange", at = @At("HEAD"),
            cancellable = true)
    private static void dc$indexedCore(
            ServerLevel level, BlockPos busPos, int range,
            CallbackInfoReturnable<Optional<BlockPos>> cir) {
        if (level == null || busPos == null || range < 0) {
            cir.setReturnValue(Optional.empty());
            return;
        }
        if (range > 32) {
            // 范围过大时交给原方法处理。
            return;
        }
        BlockPos best = null;
        // Chunk indices come from an arithmetic shift by 4, which rounds down for negatives. A bus
        // at x = -3 with range 5 spans -8..2, giving chunks -1..0.
        for (int cx = (busPos.getX() - range) >> 4;
             cx <= (busPos.getX() + range) >> 4; cx++) {
            for (int cz = (busPos.getZ() - range) >> 4;
                 cz <= (busPos.getZ() + range) >> 4; cz++) {
                // getChunkNow gives null for chunks that are not loaded, so those are skipped
                // rather than loaded, and a core inside them is not found.
                LevelChunk chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk == null) {
                    continue;
                }
                for (BlockPos pos : chunk.getBlockEntitiesPos()) {
                    // Chunk columns cover more than the cube and are not bounded in y, so each
                    // position is filtered against range on all three axes.
                    if (Math.abs(pos.getX() - busPos.getX()) > range
                            || Math.abs(pos.getY() - busPos.getY()) > range
                            || Math.abs(pos.getZ() - busPos.getZ()) > range) {
                        continue;
                    }
                    // The block entity is only fetched when the position would beat the current
                    // best, so once a core is found, most later candidates cost only a comparison.
                    if (best == null || dc$before(pos, best)) {
                        BlockEntity be = level.getBlockEntity(pos);
                        // The class is matched by exact name, so subclasses of the core are not
                        // accepted.
                        if (be == null || be.isRemoved() || !be.getClass().getName()
                                .equals("com.brandon3055."
                                        + "draconicevolution.blocks."
                                        + "tileentity."
                                        + "TileFusionCraftingCore")) {
                            continue;
                        }
                        best = pos.immutable();
                    }
                }
            }
        }
        cir.setReturnValue(Optional.ofNullable(best));
    }

    /**
     * Orders positions by x, then y, then z. For (1,5,0) and (1,2,9) the second comes first,
     * because y decides when x ties.
     */
    @Unique
    private static boolean dc$before(BlockPos a, BlockPos b) {
        return a.getX() < b.getX()
                || a.getX() == b.getX()
                && (a.getY() < b.getY()
                || a.getY() == b.getY() && a.getZ() < b.getZ());
    }
}
