/*
 * When a StatePos builds its list of required items, the item derived from the block state is
 * replaced by the controller item attached to that entry, if any. Material counts then ask for the
 * same controller item that the build path requires.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * 统计所需物品时优先使用带控制器身份的物品。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.util.datatypes.StatePos",
        remap = false)
public abstract class GadgetControllerMaterialsMixin {
    @WrapOperation(method = "getItemList",
            at = @At(value = "INVOKE",
                    target = "Lcom/direwolf20/buildinggadgets2/util/GadgetUtils;"
                            + "getItemForBlock(Lnet/minecraft/world/level/"
                            + "block/state/BlockState;"
                            + "Lnet/minecraft/world/level/Level;"
                            + "Lnet/minecraft/core/BlockPos;"
                            + "Lnet/minecraft/world/entity/player/Player;)"
                            + "Lnet/minecraft/world/item/ItemStack;"))
    private static ItemStack dc$item(
            BlockState state, Level level, BlockPos pos, Player player,
            Operation<ItemStack> operation, @Local StatePos marked) {
        // An empty stack means no identity is attached, so getItemForBlock runs as usual.
        // Otherwise the block's own item is never looked up. The @Local marked is the StatePos in
        // scope at the call site.
        ItemStack controller = GadgetControllers.item(marked);
        return controller.isEmpty()
                ? operation.call(state, level, pos, player)
                : controller;
    }
}
