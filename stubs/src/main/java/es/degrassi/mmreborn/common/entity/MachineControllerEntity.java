// Stand-in for Modular Machinery Reborn's MachineControllerEntity: only what this mod calls.
package es.degrassi.mmreborn.common.entity;

import es.degrassi.mmreborn.common.entity.base.BlockEntitySynchronized;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A machine controller: the machine whose structure it found, and whether that structure is formed. */
public class MachineControllerEntity extends BlockEntitySynchronized {
    private DynamicMachine foundMachine;
    private boolean formed;

    public MachineControllerEntity(BlockPos pos, BlockState state) {
        super(EntityRegistration.CONTROLLER.get(), pos, state);
    }

    public DynamicMachine getFoundMachine() {
        return foundMachine;
    }

    public void setFoundMachine(DynamicMachine machine) {
        this.foundMachine = machine;
    }

    public boolean isFormed() {
        return formed;
    }

    public void setFormed(boolean formed) {
        this.formed = formed;
    }

    public Direction getFacing() {
        return getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
    }

    /** Sets the machine of this id, or none when no machine has it. */
    public void setMachine(net.minecraft.resources.ResourceLocation id) {
        this.foundMachine = es.degrassi.mmreborn.ModularMachineryReborn.MACHINES.get(id);
    }
}
