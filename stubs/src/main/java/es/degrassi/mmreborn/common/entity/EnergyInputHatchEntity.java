// Stand-in for Modular Machinery Reborn's EnergyInputHatchEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity;

import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class EnergyInputHatchEntity extends EnergyHatchEntity {
    public EnergyInputHatchEntity(BlockPos pos, BlockState state) {
        super(EntityRegistration.ENERGY_INPUT_HATCH.get(), pos, state);
    }

    /** Pulls energy, up to the transfer limit, from each neighbour that gives energy. */
    public void tickAutoInput() {
        for (Direction side : Direction.values()) {
            IEnergyStorage source = getLevel().getCapability(Capabilities.EnergyStorage.BLOCK, getBlockPos().relative(side), side.getOpposite());
            if (source != null) {
                long room = receiveEnergy(size.transferLimit, true);
                receiveEnergy(source.extractEnergy((int) Math.min(Integer.MAX_VALUE, room), false), false);
            }
        }
    }
}
