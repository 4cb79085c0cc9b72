/*
 * Hooks the head of the Reassembler's `pushPattern` and asks `ReassemblerPatternAdmission.accepts`
 * about this block entity and the offered inputs. On refusal the push returns `false` before the
 * original method runs. On acceptance the original push proceeds untouched.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.crafting.IPatternDetails;
import appeng.api.stacks.KeyCounter;

import com.fish_dan_.data_energistics.blockentity.machine.DataRipperReassemblerBlockEntity;
import com.altarel.dimensionalcultivationcore.compat.ReassemblerPatternAdmission;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Refuses a pattern push whose inputs {@link ReassemblerPatternAdmission} does not accept.
 */
@Mixin(value = DataRipperReassemblerBlockEntity.class, remap = false)
public abstract class DataReassemblerPatternAdmissionMixin {

    @Inject(method = "pushPattern", at = @At("HEAD"), cancellable = true)
    private void dimensionalCultivation$boundBatch(IPatternDetails pattern, KeyCounter[] inputs, Direction side,
            CallbackInfoReturnable<Boolean> cir) {
        // Casting through `Object` is needed because the mixin class is unrelated to the block
        // entity at compile time, although `this` is that block entity at runtime.
        if (!ReassemblerPatternAdmission.accepts((DataRipperReassemblerBlockEntity) (Object) this, inputs)) {
            cir.setReturnValue(false);
        }
    }
}
