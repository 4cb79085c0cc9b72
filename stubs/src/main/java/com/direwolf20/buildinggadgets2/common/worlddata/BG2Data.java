// Stand-in for Building Gadgets 2's BG2Data: saves and loads a copy's StatePos list; only what this mod calls.
package com.direwolf20.buildinggadgets2.common.worlddata;

import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BG2Data {
    public static CompoundTag statePosListToNBTMapArray(ArrayList<StatePos> list) {
        ArrayList<BlockState> mapping = new ArrayList<>();
        ListTag entries = new ListTag();
        for (StatePos statePos : list) {
            entries.add(statePos.getTag(mapping));
        }
        CompoundTag tag = new CompoundTag();
        tag.putIntArray("blockstatemap", mapping.stream().mapToInt(Block::getId).toArray());
        tag.put("statelist", entries);
        return tag;
    }

    public static ArrayList<StatePos> statePosListFromNBTMapArray(CompoundTag tag) {
        ArrayList<BlockState> mapping = new ArrayList<>();
        for (int id : tag.getIntArray("blockstatemap")) {
            mapping.add(Block.stateById(id));
        }
        ArrayList<StatePos> list = new ArrayList<>();
        ListTag entries = tag.getList("statelist", Tag.TAG_COMPOUND);
        for (int i = 0; i < entries.size(); i++) {
            list.add(new StatePos(entries.getCompound(i), mapping));
        }
        return list;
    }
}
