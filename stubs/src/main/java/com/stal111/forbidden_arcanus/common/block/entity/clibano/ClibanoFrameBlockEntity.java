// Stand-in for Forbidden & Arcanus' ClibanoFrameBlockEntity: a block of a formed clibano, knowing the main block and the block it replaced.
package com.stal111.forbidden_arcanus.common.block.entity.clibano;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClibanoFrameBlockEntity extends BlockEntity {
    private FrameData frameData = new FrameData(BlockPos.ZERO, Blocks.AIR.defaultBlockState());

    public ClibanoFrameBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CLIBANO.get(), pos, state);
    }

    public FrameData getFrameData() {
        return frameData;
    }

    public void setFrameData(FrameData frameData) {
        this.frameData = frameData;
    }

    public record FrameData(BlockPos mainPos, BlockState replaceState) {
    }
}
