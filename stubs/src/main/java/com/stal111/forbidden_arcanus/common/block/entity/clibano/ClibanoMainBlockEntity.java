// Stand-in for Forbidden & Arcanus' ClibanoMainBlockEntity: the clibano's main block entity, holding its seven-slot inventory.
package com.stal111.forbidden_arcanus.common.block.entity.clibano;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ClibanoMainBlockEntity extends BlockEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(7);

    public ClibanoMainBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CLIBANO_MAIN.get(), pos, state);
    }

    public ItemStackHandler getItemStackHandler() {
        return inventory;
    }
}
