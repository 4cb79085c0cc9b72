/*
 * Lets a formed machine controller absorb block changes inside its structure that keep the same
 * block, such as a property change, so the controller's own onBlockStateChanged handling is
 * skipped for them. When the structure forms, the state and block entity at each pattern position
 * are captured. Each later change is checked against that capture and the live world, and is
 * absorbed only if the full pattern still matches. Unforming or removal clears the capture.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.common.entity.MachineControllerEntity", remap = false)
public abstract class MmrCosmeticStateMixin {
    /**
     * Maps world positions of structure parts to the state last accepted there; left empty if any
     * part was in an unloaded chunk at formation.
     */
    @Unique private final Map<BlockPos, BlockState> dc$states = new HashMap<>();
    @Unique private final Map<BlockPos, BlockEntity> dc$entities = new HashMap<>();
    /**
     * Machine the capture belongs to, compared by identity so a capture taken for another found
     * machine is never used.
     */
    @Unique private Object dc$machine;

    @Inject(method = "onStructureFormed", at = @At("HEAD"))
    private void dc$rememberComponents(final CallbackInfo ci) {
        MachineControllerEntity self = (MachineControllerEntity) (Object) this;
        this.dc$states.clear();
        this.dc$entities.clear();
        this.dc$machine = self.getFoundMachine();
        // On a client level the maps stay empty, so every later change falls through to the
        // original handling.
        if (!(self.getLevel() instanceof ServerLevel level)) return;
        for (BlockPos relative : self.getFoundMachine().getPattern().getBlocks(self.getFacing()).keySet()) {
            BlockPos pos = self.getBlockPos().offset(relative);
            // A partial capture is dropped whole, so one unloaded part at formation disables
            // absorbing until the structure forms again.
            if (!level.hasChunkAt(pos)) {
                this.dc$states.clear();
                this.dc$entities.clear();
                return;
            }
            this.dc$states.put(pos, level.getBlockState(pos));
            this.dc$entities.put(pos, level.getBlockEntity(pos));
        }
    }

    @Inject(method = "onBlockStateChanged", at = @At("HEAD"), cancellable = true)
    private void dc$keepCosmeticUpdate(final BlockPos pos, final BlockState state, final CallbackInfo ci) {
        MachineControllerEntity self = (MachineControllerEntity) (Object) this;
        BlockState old = this.dc$states.get(pos);
        // Any mismatch leaves the change to the original handler: a position not in the capture, a
        // different block, or a block entity that is not the same object as at formation.
        if (!self.isFormed()
            || this.dc$machine != self.getFoundMachine()
            || old == null
            || old.getBlock() != state.getBlock()
            || !(self.getLevel() instanceof ServerLevel level)
            || !level.hasChunkAt(pos)
            || this.dc$entities.get(pos) != level.getBlockEntity(pos)) return;
        // Machines with modifiers always go through the original handling.
        if (!self.getFoundMachine().getModifiers().isEmpty()) return;
        // A change of the controller's own horizontal facing is never absorbed.
        if (pos.equals(self.getBlockPos())
            && old.hasProperty(BlockStateProperties.HORIZONTAL_FACING)
            && old.getValue(BlockStateProperties.HORIZONTAL_FACING) != state.getValue(BlockStateProperties.HORIZONTAL_FACING)) return;
        // The very same state object returns without cancelling, so the original handler still
        // runs.
        if (old == state) return;

        for (BlockPos part : this.dc$states.keySet()) {
            if (!level.hasChunkAt(part)) return;
        }
        // The live pattern match is the last check; only after it does the new state become the
        // baseline and the original handler get cancelled.
        if (!self.getFoundMachine().getPattern().match(level, self.getBlockPos(), self.getFacing())) return;
        this.dc$states.put(pos, state);
        ci.cancel();
    }

    @Inject(method = {"onStructureUnformed", "setRemoved"}, at = @At("TAIL"))
    private void dc$forgetComponents(final CallbackInfo ci) {
        this.dc$states.clear();
        this.dc$entities.clear();
        this.dc$machine = null;
    }
}
