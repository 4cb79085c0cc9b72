// Stand-in for Forbidden & Arcanus' ClibanoFrameBlockEntity: only what this mod calls.
package com.stal111.forbidden_arcanus.common.block.entity.clibano;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block of a formed clibano: it knows the main block and the block it replaced. */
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
