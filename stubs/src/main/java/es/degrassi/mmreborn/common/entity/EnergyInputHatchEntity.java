// Stand-in for Modular Machinery Reborn's EnergyInputHatchEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity;

import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class EnergyInputHatchEntity extends EnergyHatchEntity {
    public EnergyInputHatchEntity(BlockPos pos, BlockState state) {
        super(EntityRegistration.ENERGY_INPUT_HATCH.get(), pos, state);
    }
}
