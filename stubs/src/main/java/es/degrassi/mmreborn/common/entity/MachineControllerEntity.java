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

    private final es.degrassi.mmreborn.common.manager.crafting.MachineProcessor processor = new es.degrassi.mmreborn.common.manager.crafting.MachineProcessor(this);
    private final java.util.Map<BlockPos, java.util.Optional<es.degrassi.mmreborn.common.machine.MachineComponent<?>>> foundComponents = new java.util.LinkedHashMap<>();
    private boolean paused;

    public es.degrassi.mmreborn.common.manager.crafting.MachineProcessor getProcessor() {
        return processor;
    }

    public java.util.Map<BlockPos, java.util.Optional<es.degrassi.mmreborn.common.machine.MachineComponent<?>>> getFoundComponentsMap() {
        return foundComponents;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void doRestrictedTick() {
        processor.tick();
    }
}
