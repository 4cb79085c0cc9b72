// Stand-in for LDLib2's TrackedDummyWorld: the blocks of a preview, by position.
package com.lowdragmc.lowdraglib2.utils.virtuallevel;

import com.lowdragmc.lowdraglib2.utils.data.BlockInfo;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;

public class TrackedDummyWorld {
    public final Map<BlockPos, BlockInfo> blocks = new LinkedHashMap<>();

    public void addBlock(BlockPos pos, BlockInfo info) {
        blocks.put(pos, info);
    }
}
