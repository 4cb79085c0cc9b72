// Stand-in for Building Gadgets 2's Copy mode: collects the blocks of the gadget's copy area.
package com.direwolf20.buildinggadgets2.util.modes;

import com.direwolf20.buildinggadgets2.common.items.BaseGadget;
import com.direwolf20.buildinggadgets2.util.GadgetNBT;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Copy {
    /** The non-air blocks between the copy start and end, at positions relative to the start. */
    public ArrayList<StatePos> collectWorld(Direction hitSide, Player player, BlockPos hitPos, BlockState state) {
        ItemStack gadget = BaseGadget.getGadget(player);
        BlockPos start = GadgetNBT.getCopyStartPos(gadget);
        BlockPos end = GadgetNBT.getCopyEndPos(gadget);
        ArrayList<StatePos> list = new ArrayList<>();
        for (int x = Math.min(start.getX(), end.getX()); x <= Math.max(start.getX(), end.getX()); x++) {
            for (int y = Math.min(start.getY(), end.getY()); y <= Math.max(start.getY(), end.getY()); y++) {
                for (int z = Math.min(start.getZ(), end.getZ()); z <= Math.max(start.getZ(), end.getZ()); z++) {
                    BlockState found = player.level().getBlockState(new BlockPos(x, y, z));
                    if (!found.isAir()) {
                        list.add(new StatePos(found, new BlockPos(x - start.getX(), y - start.getY(), z - start.getZ())));
                    }
                }
            }
        }
        return list;
    }
}
