// Stand-in for Building Gadgets 2's GadgetNBT: the copy area held on a gadget.
package com.direwolf20.buildinggadgets2.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public class GadgetNBT {
    private static final DataComponentType<BlockPos> COPY_START = DataComponentType.<BlockPos>builder().build();
    private static final DataComponentType<BlockPos> COPY_END = DataComponentType.<BlockPos>builder().build();

    public static BlockPos getCopyStartPos(ItemStack gadget) {
        return gadget.getOrDefault(COPY_START, BlockPos.ZERO);
    }

    public static void setCopyStartPos(ItemStack gadget, BlockPos pos) {
        gadget.set(COPY_START, pos);
    }

    public static BlockPos getCopyEndPos(ItemStack gadget) {
        return gadget.getOrDefault(COPY_END, BlockPos.ZERO);
    }

    public static void setCopyEndPos(ItemStack gadget, BlockPos pos) {
        gadget.set(COPY_END, pos);
    }
}
