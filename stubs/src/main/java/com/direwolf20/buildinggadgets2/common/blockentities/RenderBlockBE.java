// Stand-in for Building Gadgets 2's RenderBlockBE: the placeholder drawn while a block is being built.
package com.direwolf20.buildinggadgets2.common.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RenderBlockBE extends BlockEntity {
    public BlockState renderBlock;
    public BlockState targetBlock;
    private byte drawSize;
    private byte totalTicks;

    public RenderBlockBE(BlockPos pos, BlockState state) {
        // This stub passes a null block entity type, unlike Building Gadgets 2, whose block entity
        // passes its own registered type.
        super(null, pos, state);
    }

    public void setRenderData(BlockState render2Place, BlockState required, byte totalTicks) {
        this.renderBlock = render2Place;
        this.targetBlock = required;
        this.totalTicks = totalTicks;
        this.drawSize = 0;
    }

    /** One drawing tick; the real block goes in once the drawing is done. */
    public void tickServer() {
        if (++drawSize >= totalTicks) {
            setRealBlock(targetBlock);
        }
    }

    public void setRealBlock(BlockState state) {
        setRemoved();
        level.removeBlockEntity(worldPosition);
        level.setBlock(worldPosition, state, 3);
        if (state.getBlock() instanceof EntityBlock block) {
            level.setBlockEntity(block.newBlockEntity(worldPosition, state));
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("targetBlock", Block.getId(targetBlock));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        targetBlock = Block.stateById(tag.getInt("targetBlock"));
    }
}
