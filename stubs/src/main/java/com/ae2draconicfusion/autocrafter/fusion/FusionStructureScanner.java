// Stand-in for AE2 Draconic Fusion Autocrafter's FusionStructureScanner: walks the block entities around a fusion core.
package com.ae2draconicfusion.autocrafter.fusion;

import com.brandon3055.draconicevolution.api.crafting.IFusionStateMachine.FusionState;
import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class FusionStructureScanner {
    public FusionStructureSnapshot scan(ServerLevel level, BlockPos coreGlobal, int range) {
        List<BlockPos> injectors = new ArrayList<>();
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = coreGlobal.offset(x, y, z);
                    if (!pos.equals(coreGlobal) && level.getBlockEntity(pos) != null) {
                        injectors.add(pos);
                    }
                }
            }
        }
        return new FusionStructureSnapshot(coreGlobal, null, injectors);
    }

    public record FusionStructureSnapshot(BlockPos core, FusionState busyState, List<BlockPos> injectors) {
        public static FusionStructureSnapshot busy(BlockPos core, TileFusionCraftingCore tile, FusionState state) {
            return new FusionStructureSnapshot(core, state, List.of());
        }
    }
}
