// Stand-in for Pipez's PipeTileEntity: a pipe block entity and its connections to inventories.
package de.maxhenkel.pipez.blocks.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;

public class PipeTileEntity extends BlockEntity {
    public PipeTileEntity(BlockPos pos) {
        super(null, pos, null);
    }

    public record Connection(BlockPos getPos, IItemHandler getItemHandler) {
    }
}
