/*
 * Wraps the task body that the controller schedules for its asynchronous pattern check, so it runs
 * only while the controller is still live in that level and every structure position is in a
 * loaded chunk. When it does run, the pattern lock's hold count is recorded first, and one hold
 * left over by the check is released afterwards, even if the check throws.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.entity.MachineControllerEntity", remap = false)
public abstract class MmrLoadedStructureCheckMixin {
    @WrapMethod(method = "lambda$asyncCheckPattern$18")
    private void dc$checkOnlyLoadedStructure(final ServerLevel scheduledLevel, final Operation<Void> original) {
        MachineControllerEntity self = (MachineControllerEntity) (Object) this;
        BlockPos origin = self.getBlockPos();
        // Skips the check if the controller was removed, is now in another level, its chunk is
        // unloaded, or another block entity now sits at its position.
        if (self.isRemoved()
            || self.getLevel() != scheduledLevel
            || !scheduledLevel.hasChunkAt(origin)
            || scheduledLevel.getBlockEntity(origin) != self) return;

        DynamicMachine machine = self.getFoundMachine();
        if (machine.isDummy()) return;
        // A loaded controller can still have structure parts in unloaded chunks; skip the check then.
        for (BlockPos relative : machine.getPattern().getBlocks(self.getFacing()).keySet()) {
            if (!scheduledLevel.hasChunkAt(origin.offset(relative))) return;
        }

        Lock lock = self.getPatternLock();
        // Example: with 0 holds before and 1 left after the check, one unlock brings the count
        // back to 0; a lock that is not a ReentrantLock is left alone.
        int previousHolds = lock instanceof ReentrantLock reentrant ? reentrant.getHoldCount() : 0;
        try {
            original.call(scheduledLevel);
        } finally {
            if (lock instanceof ReentrantLock reentrant
                    && reentrant.isHeldByCurrentThread()
                    && reentrant.getHoldCount() > previousHolds) {
                reentrant.unlock();
            }
        }
    }
}
