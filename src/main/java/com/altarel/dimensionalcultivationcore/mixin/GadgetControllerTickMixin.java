/*
 * Wraps calls inside a building-gadgets server tick handler so that blocks counted as controllers
 * by GadgetControllers are required and refunded as special items instead of ordinary block drops.
 * In remove, the getBlockState call works out a refund item and hands it through a @Share LocalRef
 * to the later getDropsForBlockState call in the same invocation, which then returns that item
 * instead of the normal drops. In build and exchange, the drops lookup is swapped for
 * GadgetControllers.item of the StatePos being placed. Before each setRenderData call, the render
 * block entity and an identity, or null, are passed to GadgetControllers.identity.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.buildinggadgets2.common.blockentities.RenderBlockBE;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.common.events.ServerTickHandler", remap = false)
public abstract class GadgetControllerTickMixin {
    /**
     * The block state is returned unchanged; the wrap is used only to compute the refund while
     * level and pos are at hand. The shared LocalRef lives for a single call of remove, so it
     * reaches dc$refund only within that same invocation.
     */
    @WrapOperation(method = "remove", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;getBlockState(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/BlockState;"))
    private static BlockState dc$rememberRefund(Level level, BlockPos pos, Operation<BlockState> original, @Share("dc$refund") LocalRef<ItemStack> refund) {
        var state = original.call(level, pos);
        StatePos statePos = new StatePos(state, pos);
        GadgetControllers.capture(statePos, level, pos);

        // The refund comes from the live state unless the block at pos is a RenderBlockBE whose
        // target block is a controller.
        if (!(level.getBlockEntity(pos) instanceof RenderBlockBE render) || !GadgetControllers.controller(render.targetBlock)) {
            refund.set(GadgetControllers.item(statePos));
            return state;
        }

        // A controller still being rendered: refund its target block with the stored identity
        statePos = new StatePos(render.targetBlock, pos);
        // The identity read from the render entity is attached to a StatePos built from the target
        // block, not from the render block's own state, so the refund describes the block that was
        // meant to be placed.
        GadgetControllers.identity(statePos, GadgetControllers.identity(render));
        refund.set(GadgetControllers.item(statePos));
        return state;
    }

    @WrapOperation(method = "remove", at = @At(value = "INVOKE", target = "Lcom/direwolf20/buildinggadgets2/util/GadgetUtils;getDropsForBlockState(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/entity/player/Player;)Ljava/util/List;"))
    private static List<ItemStack> dc$refund(ServerLevel level, BlockPos pos, BlockState state, Player player, Operation<List<ItemStack>> original, @Share("dc$refund") LocalRef<ItemStack> refund) {
        // A null value means dc$rememberRefund set nothing. Null or an empty stack falls back to
        // the original drops; otherwise the drop list is exactly the one refund item.
        ItemStack item = refund.get();
        return item == null || item.isEmpty() ? original.call(level, pos, state, player) : List.of(item);
    }

    /**
     * require = 2 makes applying fail unless two matching call sites are found across build and
     * exchange. The captured StatePos local is the entry being placed.
     */
    @WrapOperation(method = {"build", "exchange"}, at = @At(value = "INVOKE", target = "Lcom/direwolf20/buildinggadgets2/util/GadgetUtils;getDropsForBlockState(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/entity/player/Player;)Ljava/util/List;"), require = 2)
    private static List<ItemStack> dc$required(ServerLevel level, BlockPos pos, BlockState state, Player player, Operation<List<ItemStack>> original, @Local StatePos statePos) {
        ItemStack item = GadgetControllers.item(statePos);
        return item.isEmpty() ? original.call(level, pos, state, player) : List.of(item);
    }

    /**
     * require = 3 demands three setRenderData sites. Non-controller required states pass null
     * instead of skipping the call, and the identity is handed over before the original
     * setRenderData runs.
     */
    @WrapOperation(method = {"build", "exchange"}, at = @At(value = "INVOKE", target = "Lcom/direwolf20/buildinggadgets2/common/blockentities/RenderBlockBE;setRenderData(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/block/state/BlockState;B)V"), require = 3)
    private static void dc$place(RenderBlockBE render, BlockState render2Place, BlockState required, byte totalTicks, Operation<Void> original, @Local StatePos statePos) {
        GadgetControllers.identity(render, GadgetControllers.controller(required) ? GadgetControllers.identity(statePos) : null);
        original.call(render, render2Place, required, totalTicks);
    }
}
