// Stand-in for Draconic Evolution's BinderHandler: a binder bound to a crystal by clicking it, then linking what it clicks.
package com.brandon3055.draconicevolution.handlers;

import com.brandon3055.draconicevolution.api.energy.ICrystalLink;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.init.ItemData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class BinderHandler {
    public static boolean onBinderUse(Player player, InteractionHand hand, Level level, BlockPos pos, ItemStack stack,
            Direction side) {
        if (level.getBlockEntity(pos) instanceof ICrystalLink) {
            stack.set(ItemData.BINDER_POS, new GlobalPos(level.dimension(), pos));
            return true;
        }
        GlobalPos bound = stack.get(ItemData.BINDER_POS);
        if (bound != null && level.getBlockEntity(bound.pos()) instanceof TileCrystalWirelessIO wireless) {
            wireless.getReceivers().add(pos);
            return true;
        }
        return false;
    }
}
