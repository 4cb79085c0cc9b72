/*
 * Wraps each MinBlocksPredicate.test call inside the pattern's match so that the block being
 * checked can be swapped by RoofAcceleration.roofValidationBlock before the original test runs.
 * The wrapper also receives match's own level, controller, orientation and predicate arguments,
 * which it forwards to that helper along with the pattern instance.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.altarel.dimensionalcultivationcore.compat.RoofAcceleration;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.MinBlocksPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.api.Pattern", remap = false)
public abstract class MmrRoofCrownStructureMixin {
    @WrapOperation(method = "match", at = @At(value = "INVOKE", target = "Les/degrassi/mmreborn/api/MinBlocksPredicate;test(Les/degrassi/mmreborn/api/BlockIngredient;Lnet/minecraft/world/level/block/state/pattern/BlockInWorld;)Z"))
    private boolean dc$optionalRoofReplacement(MinBlocksPredicate predicate, BlockIngredient required,
        BlockInWorld actual, Operation<Boolean> original, LevelReader level, BlockPos controller, Direction orientation,
        MinBlocksPredicate matchPredicate) {
        // The predicate and the required ingredient pass through unchanged. Only the block under
        // test may differ, depending on what roofValidationBlock returns for this pattern and
        // position.
        return original.call(predicate, required, RoofAcceleration.roofValidationBlock(this, level, controller, orientation, required, actual));
    }
}
