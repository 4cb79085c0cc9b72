/*
 * Each time the sea serpent model's setAngles assigns activeModel, restores the model's root part
 * tree through a per-model StableModelPose before the rest of setAngles poses the model.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.client.StableModelPose;

import net.minecraft.client.model.HierarchicalModel;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.alexthe666.iceandfire.neoforge.LegacyNeoForgeClientBootstrap$LegacySeaSerpentModel", remap = false)
public abstract class SeaSerpentModelPoseMixin {
    /**
     * One instance exists per model object, so restores for different models do not share state.
     */
    @Unique private final StableModelPose dimensionalCultivationCore$bindPose = new StableModelPose();

    /**
     * require = 1 makes loading fail if this field write cannot be found. Shift AFTER runs the
     * hook right after activeModel is assigned.
     */
    @Inject(method = "setAngles", at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD,
            target = "Lcom/github/alexthe666/iceandfire/neoforge/LegacyNeoForgeClientBootstrap$LegacySeaSerpentModel;activeModel:Lcom/github/alexthe666/iceandfire/neoforge/LegacyNeoForgeClientBootstrap$LegacyTabulaModelData;",
            shift = At.Shift.AFTER), require = 1)
    private void dimensionalCultivationCore$resetAnimationPose(CallbackInfo callback) {
        // The cast relies on the target model being a HierarchicalModel so that root() can be
        // used.
        dimensionalCultivationCore$bindPose.restore(((HierarchicalModel<?>) (Object) this).root());
    }
}
