/*
 * Adds a controller identity field to each StatePos and keeps it through every form the entry
 * takes. Both getTag variants write it into the returned tag, both tag-reading constructors read
 * it back, and rotate90Degrees copies it from each original entry to its rotated counterpart. The
 * read and write helpers are shared with the render block entity, so the tag layout matches in
 * both places.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.direwolf20.buildinggadgets2.util.datatypes.TagPos;
import com.altarel.dimensionalcultivationcore.api.GadgetControllerIdentity;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 为 StatePos 添加控制器身份，并在 NBT 读写和旋转时保留。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.util.datatypes.StatePos",
        remap = false)
public abstract class GadgetControllerStateMixin
        implements GadgetControllerIdentity {
    @Unique
    private String dc$machine;

    @Override
    public String dc$getMachine() {
        return dc$machine;
    }

    @Override
    public void dc$setMachine(String id) {
        // Values pass through GadgetControllers.valid, so the field only holds its result.
        dc$machine = GadgetControllers.valid(id);
    }

    @Inject(method = "getTag()Lnet/minecraft/nbt/CompoundTag;",
            at = @At("RETURN"))
    private void dc$write(CallbackInfoReturnable<CompoundTag> cir) {
        GadgetControllers.write(this, cir.getReturnValue());
    }

    /**
     * Both getTag overloads are hooked, so entries keep their identity whichever form they are
     * saved in.
     */
    @Inject(method = "getTag(Ljava/util/ArrayList;)Lnet/minecraft/nbt/CompoundTag;",
            at = @At("RETURN"))
    private void dc$writeShort(
            ArrayList<BlockState> shortStates, CallbackInfoReturnable<CompoundTag> cir) {
        GadgetControllers.write(this, cir.getReturnValue());
    }

    /**
     * Hooked at constructor RETURN, so the field is set after the original constructor has read
     * the rest of the tag.
     */
    @Inject(method = "<init>(Lnet/minecraft/nbt/CompoundTag;)V",
            at = @At("RETURN"))
    private void dc$read(CompoundTag root, CallbackInfo ci) {
        GadgetControllers.read(this, root);
    }

    @Inject(method = "<init>(Lnet/minecraft/nbt/CompoundTag;Ljava/util/ArrayList;)V",
            at = @At("RETURN"))
    private void dc$readShort(
            CompoundTag root, ArrayList<BlockState> mapping, CallbackInfo ci) {
        GadgetControllers.read(this, root);
    }

    @Inject(method = "rotate90Degrees",
            at = @At("RETURN"))
    private static void dc$rotate(
            ArrayList<StatePos> original, ArrayList<TagPos> tags,
            CallbackInfoReturnable<ArrayList<StatePos>> cir) {
        // A null original list leaves the rotated result without identities.
        if (original == null) {
            return;
        }
        // Entries are paired by index and the loop stops at the shorter list, so extra entries in
        // either list get no identity. For example, original entry 3 passes its identity to
        // rotated entry 3.
        for (int i = 0; i < original.size()
                && i < cir.getReturnValue().size(); i++) {
            GadgetControllers.carry(original.get(i), cir.getReturnValue().get(i));
        }
    }
}
