/*
 * Adjusts `PatternProviderLogic.pushPattern` for adjacent Reassemblers. One hook reorders the
 * active sides so the Reassembler sides begin at a stored direction. The other hook wraps each
 * machine push: in blocking mode it skips a Reassembler that already holds the pattern's inputs,
 * and it advances the stored direction after a successful push. The wrap writes the field and the
 * next reordering reads it, so each rotation follows from the previous successful push.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import appeng.api.crafting.IPatternDetails;
import appeng.api.implementations.blockentities.ICraftingMachine;
import appeng.api.stacks.KeyCounter;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.helpers.patternprovider.PatternProviderLogicHost;

import com.fish_dan_.data_energistics.blockentity.machine.DataRipperReassemblerBlockEntity;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.altarel.dimensionalcultivationcore.compat.ReassemblerPatternAdmission;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * In blocking mode, skips Reassemblers that already hold this pattern's inputs, and rotates the push
 * order among adjacent Reassemblers.
 */
@Mixin(value = PatternProviderLogic.class, remap = false)
public abstract class DataReassemblerProviderRoutingMixin {

    @Shadow @Final private PatternProviderLogicHost host;
    @Shadow public abstract boolean isBlocking();

    /**
     * A direction data value from 0 to 5 where the next rotation starts. It begins at 0 and is
     * updated only by a successful Reassembler push.
     */
    @Unique private int dimensionalCultivation$nextReassemblerSide;

    @ModifyExpressionValue(method = "pushPattern",
            at = @At(value = "INVOKE", target = "Lappeng/helpers/patternprovider/PatternProviderLogic;getActiveSides()Ljava/util/Set;"))
    private Set<Direction> dimensionalCultivation$rotateReassemblers(Set<Direction> activeSides) {
        BlockEntity blockEntity = host.getBlockEntity();
        Level level = blockEntity.getLevel();
        // Without a level the neighbours cannot be looked up, and fewer than two sides leaves
        // nothing to rotate.
        if (level == null || activeSides.size() < 2) {
            return activeSides;
        }

        List<Direction> ordered = new ArrayList<>(activeSides);
        List<Integer> reassemblerIndexes = new ArrayList<>();
        List<Direction> reassemblerSides = new ArrayList<>();
        // The positions that Reassembler sides hold in the iteration order are recorded, so only
        // those slots are rewritten and other sides keep their places.
        for (int i = 0; i < ordered.size(); i++) {
            Direction side = ordered.get(i);
            if (level.getBlockEntity(blockEntity.getBlockPos().relative(side)) instanceof DataRipperReassemblerBlockEntity) {
                reassemblerIndexes.add(i);
                reassemblerSides.add(side);
            }
        }
        if (reassemblerSides.size() < 2) {
            return activeSides;
        }

        int start = dimensionalCultivation$nextReassemblerSide;
        // `floorMod` keeps keys in 0..5 when the difference is negative. For example, with start
        // 4, sides with values 0, 2 and 5 get keys 2, 4 and 1, so the order becomes 5, 0, 2.
        reassemblerSides.sort(Comparator.comparingInt(side -> Math.floorMod(side.get3DDataValue() - start, 6)));
        for (int i = 0; i < reassemblerIndexes.size(); i++) {
            // The sorted Reassembler sides are written back only into the slots Reassemblers held
            // before.
            ordered.set(reassemblerIndexes.get(i), reassemblerSides.get(i));
        }
        // A `LinkedHashSet` keeps the new iteration order for the caller's loop over the sides.
        return new LinkedHashSet<>(ordered);
    }

    @WrapOperation(method = "pushPattern",
            at = @At(value = "INVOKE", target = "Lappeng/api/implementations/blockentities/ICraftingMachine;pushPattern(Lappeng/api/crafting/IPatternDetails;[Lappeng/api/stacks/KeyCounter;Lnet/minecraft/core/Direction;)Z"))
    private boolean dimensionalCultivation$push(ICraftingMachine machine, IPatternDetails pattern, KeyCounter[] inputs,
            Direction side, Operation<Boolean> original) {
        if (!(machine instanceof DataRipperReassemblerBlockEntity reassembler)) {
            return original.call(machine, pattern, inputs, side);
        }
        // In blocking mode a Reassembler already holding any of this pattern's inputs is reported
        // as not pushed, and the original push is never attempted.
        if (isBlocking() && ReassemblerPatternAdmission.containsPatternInput(reassembler, inputs)) {
            return false;
        }

        boolean pushed = original.call(machine, pattern, inputs, side);
        if (pushed) {
            // For example, a passed side with value 2 has an opposite of 3, so the next start is 4
            // and the direction with value 3 sorts last. Value 5 wraps to 0. A failed push leaves
            // the start unchanged.
            dimensionalCultivation$nextReassemblerSide = (side.getOpposite().get3DDataValue() + 1) % 6;
        }
        return pushed;
    }
}
