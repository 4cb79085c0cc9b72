// Stand-in for Modular Machinery Reborn's EnergyHatchEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import es.degrassi.mmreborn.common.block.BlockEnergyInputHatch;
import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;

public abstract class EnergyHatchEntity extends BlockEntitySynchronized {
    protected EnergyHatchEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected final EnergyHatchSize size = ((BlockEnergyInputHatch) getBlockState().getBlock()).getSize();
    protected long energy;

    public long getMaxEnergy() {
        return size.maxEnergy;
    }

    public int getMaxEnergyStored() {
        return (int) Math.min(Integer.MAX_VALUE, size.maxEnergy);
    }

    /** Takes in up to the transfer limit, as far as the capacity allows. */
    public long receiveEnergy(long maxReceive, boolean simulate) {
        long received = Math.max(0, Math.min(size.maxEnergy - energy, Math.min(size.transferLimit, maxReceive)));
        if (!simulate) {
            energy += received;
        }
        return received;
    }

    public long extractEnergy(long maxExtract, boolean simulate) {
        long extracted = Math.max(0, Math.min(Math.min(energy, size.maxEnergy), Math.min(size.transferLimit, maxExtract)));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }
}
