// Stand-in for Draconic Evolution's TileFusionCraftingCore: a fusion core holding its crafting state.
package com.brandon3055.draconicevolution.blocks.tileentity;

import com.brandon3055.draconicevolution.api.crafting.IFusionStateMachine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileFusionCraftingCore extends BlockEntity implements IFusionStateMachine {
    private FusionState fusionState = FusionState.START;

    public TileFusionCraftingCore(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    public boolean isCrafting() {
        return fusionState != FusionState.START;
    }

    @Override
    public FusionState getFusionState() {
        return fusionState;
    }

    @Override
    public void setFusionState(FusionState state) {
        this.fusionState = state;
    }
}
