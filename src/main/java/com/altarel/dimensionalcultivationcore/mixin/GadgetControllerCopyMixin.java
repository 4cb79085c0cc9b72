/*
 * After the copy mode collects blocks from the world, records each collected entry's controller
 * identity from the block actually placed there. Entry positions are relative to the copy start
 * stored on the gadget, so each one is offset by that origin before GadgetControllers.capture
 * reads the real position.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.direwolf20.buildinggadgets2.common.items.BaseGadget;
import com.direwolf20.buildinggadgets2.util.GadgetNBT;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.altarel.dimensionalcultivationcore.compat.GadgetControllers;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 复制时立即从真实方块实体记录控制器身份。
 */
@Pseudo
@Mixin(targets = "com.direwolf20.buildinggadgets2.util.modes.Copy", remap = false)
public abstract class GadgetControllerCopyMixin {
    @Inject(method = "collectWorld",
            at = @At("RETURN"))
    private void dc$capture(
            Direction side, Player player, BlockPos hit, BlockState state,
            CallbackInfoReturnable<ArrayList<StatePos>> cir) {
        ItemStack gadget = BaseGadget.getGadget(player);
        BlockPos origin = GadgetNBT.getCopyStartPos(gadget);
        // Runs on the final returned list. For example, a copy start of (10,64,10) and an entry at
        // (2,0,1) reads the block at (12,64,11).
        for (StatePos marked : cir.getReturnValue()) {
            GadgetControllers.capture(marked, player.level(),
                    origin.offset(marked.pos));
        }
    }
}
