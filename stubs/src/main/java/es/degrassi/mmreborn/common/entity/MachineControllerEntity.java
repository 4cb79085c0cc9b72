// Stand-in for Modular Machinery Reborn's MachineControllerEntity: the machine whose structure it found, and whether
// that structure is formed.
package es.degrassi.mmreborn.common.entity;

import es.degrassi.mmreborn.common.entity.base.BlockEntitySynchronized;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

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

    private final java.util.concurrent.locks.ReentrantLock patternLock = new java.util.concurrent.locks.ReentrantLock();

    public java.util.concurrent.locks.Lock getPatternLock() {
        return patternLock;
    }

    /** Checks the structure; the game runs the check on a worker, here it runs at once. */
    public void asyncCheckPattern() {
        if (level instanceof net.minecraft.server.level.ServerLevel server) lambda$asyncCheckPattern$18(server);
    }

    private void lambda$asyncCheckPattern$18(net.minecraft.server.level.ServerLevel level) {
        patternLock.lock();
        boolean matches = foundMachine.getPattern().match(level, getBlockPos(), getFacing());
        patternLock.unlock();
        if (matches && !formed) onStructureFormed();
        if (!matches && formed) onStructureUnformed();
    }

    public void onStructureFormed() {
        formed = true;
    }

    /** Unforming stops every recipe in progress. */
    public void onStructureUnformed() {
        formed = false;
        processor.getCores().forEach(es.degrassi.mmreborn.common.manager.crafting.MachineProcessorCore::reset);
    }

    /** A block of the structure changed: the structure is unformed and checked again. */
    public void onBlockStateChanged(BlockPos pos, BlockState state) {
        onStructureUnformed();
        asyncCheckPattern();
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
    }

    /** Sets the machine of this id, or none when no machine has it. */
    public void setMachine(net.minecraft.resources.ResourceLocation id) {
        this.foundMachine = es.degrassi.mmreborn.ModularMachineryReborn.MACHINES.get(id);
    }
}
