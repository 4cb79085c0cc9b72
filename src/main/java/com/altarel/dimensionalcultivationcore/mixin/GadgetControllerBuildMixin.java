/*
 * Wraps the gadget's build and exchange operations so machine controller blocks keep their
 * controller identity. Before the original runs, the incoming StatePos list is replaced by the
 * result of GadgetControllers.safeCopy. Inside the original, the drop lookup for a marked entry
 * becomes that entry's controller item when one is attached. Each new StatePos queued from a state
 * and position is passed through carry together with the marked entry it came from.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * 构建与交换时保留控制器身份，并以控制器物品作为所需物料。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.util.BuildingUtils", remap = false)
public abstract class GadgetControllerBuildMixin {
    /**
     * The original build runs on the list returned by safeCopy for this gadget and player, not on
     * the caller's list.
     */
    @WrapMethod(method = "build")
    private static UUID dc$build(
            Level level, Player player, ArrayList<StatePos> list, BlockPos hit,
            ItemStack gadget, boolean survival, Operation<UUID> operation) {
        return operation.call(level, player,
                GadgetControllers.safeCopy(list, gadget, player), hit, gadget,
                survival);
    }

    /**
     * Exchange gets the same list substitution as build, with the extra head flag passed through
     * unchanged.
     */
    @WrapMethod(method = "exchange")
    private static UUID dc$exchange(
            Level level, Player player, ArrayList<StatePos> list, BlockPos hit,
            ItemStack gadget, boolean survival, boolean head,
            Operation<UUID> operation) {
        return operation.call(level, player,
                GadgetControllers.safeCopy(list, gadget, player), hit, gadget,
                survival, head);
    }

    @WrapOperation(method = {"build", "exchange"},
            at = @At(value = "INVOKE",
                    target = "Lcom/direwolf20/buildinggadgets2/util/GadgetUtils;"
                            + "getDropsForBlockState(Lnet/minecraft/server/level/"
                            + "ServerLevel;Lnet/minecraft/core/BlockPos;"
                            + "Lnet/minecraft/world/level/block/state/BlockState;"
                            + "Lnet/minecraft/world/entity/player/Player;)"
                            + "Ljava/util/List;"),
            require = 2)
    private static List<ItemStack> dc$required(
            ServerLevel level, BlockPos pos, BlockState state, Player player,
            Operation<List<ItemStack>> operation, @Local StatePos marked) {
        // An empty controller item means no identity is attached, so the normal drops are used.
        // Otherwise the single controller item is the whole requirement.
        ItemStack controller = GadgetControllers.item(marked);
        return controller.isEmpty()
                ? operation.call(level, pos, state, player)
                : List.of(controller);
    }

    @WrapOperation(method = {"build", "exchange"},
            at = @At(value = "NEW",
                    target = "(Lnet/minecraft/world/level/block/state/BlockState;"
                            + "Lnet/minecraft/core/BlockPos;)Lcom/direwolf20/"
                            + "buildinggadgets2/util/datatypes/StatePos;"),
            require = 2)
    private static StatePos dc$queue(
            BlockState state, BlockPos pos, Operation<StatePos> operation,
            @Local StatePos marked) {
        // The StatePos is still made by the original constructor, then handed to carry with the
        // marked entry, so the queued entry gets its controller identity.
        return GadgetControllers.carry(marked, operation.call(state, pos));
    }
}
