// Stand-in for Just Dire Things' goo block entity: its tier.
package com.direwolf20.justdirethings.common.blockentities.basebe;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class GooBlockBE_Base extends BlockEntity {
    private final int tier;

    public GooBlockBE_Base(BlockEntityType<?> type, BlockPos pos, BlockState state, int tier) {
        super(type, pos, state);
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }
}
