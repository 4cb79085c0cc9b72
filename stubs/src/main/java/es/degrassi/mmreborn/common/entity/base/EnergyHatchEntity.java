// Stand-in for Modular Machinery Reborn's EnergyHatchEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class EnergyHatchEntity extends BlockEntitySynchronized {
    protected EnergyHatchEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
