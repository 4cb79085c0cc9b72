// Stand-in for Mystical Automation's InfuserTileEntity: only its inventory, with bulk input slots.
package com.blakebr0.mysticalautomation.tileentity;

import com.blakebr0.cucumber.inventory.BaseItemStackHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class InfuserTileEntity extends BlockEntity {
    private final BaseItemStackHandler inventory = new BaseItemStackHandler(2);

    public InfuserTileEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
        inventory.addSlotLimit(0, 512);
    }
}
