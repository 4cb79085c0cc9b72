// Stand-in for Draconic Evolution's TileCrystalWirelessIO: a wireless crystal and the receivers it links.
package com.brandon3055.draconicevolution.blocks.energynet.tileentity;

import com.brandon3055.draconicevolution.api.energy.ICrystalLink;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileCrystalWirelessIO extends BlockEntity implements ICrystalLink {
    private final List<BlockPos> receivers = new ArrayList<>();

    public TileCrystalWirelessIO(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public List<BlockPos> getReceivers() {
        return receivers;
    }
}
