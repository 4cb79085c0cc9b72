/*
 * Lets the gadget's placeholder render block entity carry a controller identity until the real
 * block replaces it. The identity is saved and loaded with the block entity's NBT through
 * GadgetControllers.write and read. When the real block is set, a server-side controller at the
 * same position receives that machine.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.api.GadgetControllerIdentity;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import es.degrassi.mmreborn.common.entity.MachineControllerEntity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 渲染方块实体保存控制器身份，放置真实方块后写入控制器。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.common.blockentities.RenderBlockBE",
        remap = false)
public abstract class GadgetControllerRenderMixin
        implements GadgetControllerIdentity {
    /**
     * Machine id string; null means no identity is held.
     */
    @Unique
    private String dc$machine;

    @Override
    public String dc$getMachine() {
        return dc$machine;
    }

    @Override
    public void dc$setMachine(String id) {
        // Every id passes through GadgetControllers.valid first, so the field only ever holds what
        // valid returns.
        dc$machine = GadgetControllers.valid(id);
    }

    /**
     * Runs after the original save, so the identity is added on top of the tag the original wrote.
     */
    @Inject(method = "saveAdditional",
            at = @At("RETURN"))
    private void dc$save(
            CompoundTag root, HolderLookup.Provider registries, CallbackInfo ci) {
        GadgetControllers.write(this, root);
    }

    /**
     * Runs after the original load, so the identity is read from the same tag once the original
     * has finished.
     */
    @Inject(method = "loadAdditional",
            at = @At("RETURN"))
    private void dc$load(
            CompoundTag root, HolderLookup.Provider registries, CallbackInfo ci) {
        GadgetControllers.read(this, root);
    }

    @Inject(method = "setRealBlock",
            at = @At("RETURN"))
    private void dc$finish(
            BlockState state, CallbackInfo ci) {
        BlockEntity self = (BlockEntity) (Object) this;
        // Nothing is applied without an identity, for a non-controller state, without a level, on
        // the client, or when the block entity now at this position is not a
        // MachineControllerEntity.
        if (dc$machine == null || !GadgetControllers.controller(state)
                || self.getLevel() == null || self.getLevel().isClientSide()
                || !(self.getLevel().getBlockEntity(self.getBlockPos())
                instanceof MachineControllerEntity controller)) {
            return;
        }
        // ResourceLocation.parse throws on malformed text, so this relies on valid having rejected
        // such strings.
        controller.setMachine(ResourceLocation.parse(dc$machine));
    }
}
