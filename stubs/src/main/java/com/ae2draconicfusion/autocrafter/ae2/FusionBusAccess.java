// Stand-in for AE2 Draconic Fusion Autocrafter's FusionBusAccess: finds the fusion core around a bus.
package com.ae2draconicfusion.autocrafter.ae2;

import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class FusionBusAccess {
    public static Optional<BlockPos> resolveFusionCoreInRange(ServerLevel level, BlockPos busPos, int range) {
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    if (level.getBlockEntity(busPos.offset(x, y, z)) instanceof TileFusionCraftingCore) {
                        return Optional.of(busPos.offset(x, y, z));
                    }
                }
            }
        }
        return Optional.empty();
    }
}
