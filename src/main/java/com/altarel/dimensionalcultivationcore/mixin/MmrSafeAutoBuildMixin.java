/*
 * Turns Structure.place into a check-then-build step. Every target position is scanned first, and
 * the build stops with a chat message at the first obstruction. Otherwise SafeMachineBuilder.place
 * builds the machine, and the original place body is cancelled in both cases. The keySet redirect
 * orders placement positions by layer from the bottom up. The setBlock guard skips any position
 * that already holds a block.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.SafeMachineBuilder;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "es.degrassi.mmreborn.api.Structure", remap = false)
public abstract class MmrSafeAutoBuildMixin {
    @Inject(method = "place", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ki$checkExistingBlocks(DynamicMachine machine, BlockPos controller, Level world, boolean isFast,
            ServerPlayer player, boolean picky, CallbackInfo callback) {
        // BlockState.getValue throws if the controller block has no HORIZONTAL_FACING property, so
        // the controller must be a horizontally facing block.
        Direction facing = world.getBlockState(controller).getValue(BlockStateProperties.HORIZONTAL_FACING);
        Structure structure = machine.getPattern();
        // A picky build checks the full block map; otherwise it checks the filtered map. Both are
        // rotated to the controller's facing.
        Map<BlockPos, BlockIngredient> structureBlocks = picky ? structure.getBlocks(facing) : structure.getBlocksFiltered(facing);
        for (Map.Entry<BlockPos, BlockIngredient> entry : structureBlocks.entrySet()) {
            // Map keys are offsets from the controller, so they are added to its position to get
            // world coordinates.
            BlockPos position = controller.offset(entry.getKey());
            // The controller's own position is skipped because the controller block itself is
            // already placed.
            if (position.equals(controller)) continue;
            BlockIngredient ingredient = entry.getValue();
            // The ANY wildcard accepts whatever occupies the position, so it can never obstruct.
            if (ingredient.equals(BlockIngredient.ANY)) continue;
            // Unloaded positions are treated as obstructed.
            if (world.hasChunkAt(position)
                    && (world.isEmptyBlock(position) || ingredient.test(new BlockInWorld(world, position, false)))) continue;
            // Nothing has been placed or removed at this point, because the whole scan runs before
            // any building.
            player.sendSystemMessage(Component.literal("Autobuild stopped safely: clear the obstructing block at " + position.toShortString() + " by hand first. No blocks or items were changed."));
            // The build stops at the first obstruction, so only one blocked position is reported
            // per attempt.
            callback.cancel();
            return;
        }
        // This is reached only when every checked position is loaded and is either empty or
        // already matches its ingredient.
        SafeMachineBuilder.place(machine, controller, world, player, picky);
        // Cancelling here keeps the original place logic from running a second build after
        // SafeMachineBuilder.
        callback.cancel();
    }

    @Redirect(method = "place", at = @At(value = "INVOKE", target = "Ljava/util/Map;keySet()Ljava/util/Set;"), remap = false)
    private static Set<BlockPos> ki$floorFirst(Map<BlockPos, BlockIngredient> structureBlocks) {
        // A LinkedHashSet iterates in insertion order, so the sorted order survives being returned
        // as a Set.
        Set<BlockPos> orderedPositions = new LinkedHashSet<>();
        // Positions sort by Y, then Z, then X. For example, (5,0,9) comes before (0,1,0) because
        // it is on a lower layer, and (1,0,2) comes before (0,0,3) because Z 2 is less than 3.
        structureBlocks.keySet().stream()
                .sorted(Comparator.comparingInt(Vec3i::getY)
                        .thenComparingInt(Vec3i::getZ)
                        .thenComparingInt(Vec3i::getX))
                .forEach(orderedPositions::add);
        return orderedPositions;
    }

    @Inject(method = "setBlock", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ki$preserveExistingBlocks(Level world, BlockPos position, PartialBlockState state, CallbackInfo callback) {
        // Any non-empty position is left untouched, so setBlock never replaces a block that is
        // already there.
        if (!world.isEmptyBlock(position)) callback.cancel();
    }
}
